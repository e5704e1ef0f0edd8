// Stand-in for a DivKit internal (DivKit is not served): an expression evaluator (b).
package il

fun interface p_2 {
    fun b(value: Any?): Any?
}
