// Stand-in for kotlinx.coroutines' MutexImpl (internal to the served library): its owner field
// updater (h) and unlock(owner) (f), done by a served Mutex.
package mo

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.sync.Mutex

class d_2(@JvmField val mutex: Mutex = Mutex()) {
    @Volatile
    @JvmField
    var owner: Any? = null

    fun f(owner: Any?) = mutex.unlock(owner)

    companion object {
        @JvmField
        val h: AtomicReferenceFieldUpdater<d_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(d_2::class.java, Any::class.java, "owner")
    }
}
