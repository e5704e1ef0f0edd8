// Stand-in for DataStore's SingleProcessDataStore internals (datastore-core is not served; the
// datastore-preferences AAR carries no classes): the store, with its file producer, its state flow, the
// read-and-init and update steps, and the set of files held by active stores.
package app.notes.store

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow

class o0_2(@JvmField val produceFile: () -> Any) {
    @JvmField
    val g: MutableStateFlow<p0_2> = MutableStateFlow(q0_2.a)

    /** Reads the file into the state; nothing is stored here, so the state is left as it is. */
    fun f(continuation: Continuation<*>): Any? = Unit

    companion object {
        @JvmField
        val activeFiles: MutableSet<String> = LinkedHashSet()
        @JvmField
        val activeFilesLock = Any()

        /** Runs an update request; with no file behind the store nothing is written. */
        @JvmStatic
        fun b(store: o0_2, request: r_2, continuation: Continuation<*>): Any? = Unit
    }
}
