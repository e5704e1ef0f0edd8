// Stand-in for a DivKit internal (DivKit is not served): an evaluation call, its state (e, holding b) and its update (d).
package il

class a_2(@JvmField val e: State, private val update: (Any?) -> Unit) {
    class State(@JvmField val b: Any?)

    fun d(value: Any?) = update(value)
}
