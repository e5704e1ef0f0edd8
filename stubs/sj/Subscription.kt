// Stand-in for DivKit's com.yandex.div.core.Disposable (DivKit is not served): a subscription
// that is closed to stop it, and NULL, the empty placeholder.
package sj

import java.io.Closeable

interface Subscription : Closeable {
    override fun close()

    companion object {
        /** The placeholder subscription: closing it does nothing. */
        val NULL: Subscription = object : Subscription {
            override fun close() {}
        }
    }
}
