/*
 * Returns a new Handler bound to the main thread's looper on each call.
 */
package app.billing2

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
