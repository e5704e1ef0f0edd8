// Stand-in for lifecycle-livedata's CoroutineLiveData (internal there): its block runner, dropped when done.
package androidx.lifecycle

class k_2 {
    @JvmField
    var m: Any? = null
}
