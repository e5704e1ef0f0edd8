/*
 * Mode b picks one of three cleanups in e, and each one ends by calling D(this) on a transition.
 * The secondary constructor always builds mode 2.
 */
package p4

class y_2(
    val b: Int,
    val d: Any?,
    val c: Any?
) : x_2() {

    /**
     * The argument order is swapped so that the owner lands in d and the next transition in c, the
     * fields that mode 2 reads.
     */
    constructor(c: c0_2, d: qk.f_2) : this(2, d, c)

    override fun e(transition: w_2) {
        when (b) {
            0 -> {
                val listener = d as z_2
                @Suppress("UNCHECKED_CAST")
                val arrayMap = c as v.f_2<Any?, Any?>
                @Suppress("UNCHECKED_CAST")
                (arrayMap.getOrDefault(listener.c, null) as ArrayList<Any?>).remove(transition)
                transition.D(this)
            }
            1 -> {
                val transitionSet = c as w_2
                transitionSet.G()
                transition.D(this)
            }
            else -> {
                val owner = d as qk.f_2
                owner.c.clear()
                val nextTransition = c as w_2
                nextTransition.D(this)
            }
        }
    }
}
