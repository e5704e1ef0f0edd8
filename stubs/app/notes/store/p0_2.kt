// Stand-in for DataStore's SingleProcessDataStore internals (datastore-core is not served; the
// datastore-preferences AAR carries no classes): the store state (p0_2) and its kinds: data read (c_2),
// read failed (m_2), closed (l_2), not read yet (q0_2).
package app.notes.store

sealed class p0_2

class c_2(@JvmField val a: Any?) : p0_2()

class m_2(@JvmField val a: Throwable) : p0_2()

class l_2(@JvmField val a: Throwable) : p0_2()

class q0_2 private constructor() : p0_2() {
    companion object {
        @JvmField
        val a = q0_2()
    }
}
