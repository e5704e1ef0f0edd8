// Stand-in for fragment's seekable transition controller (internal there): the seeking handle (f) and
// the animation to run (q).
package androidx.fragment.app

class n_2(@JvmField val f: SeekHandle, @JvmField var q: Any?) {
    interface SeekHandle {
        fun d(animation: Any, onEnd: Runnable?)
    }
}
