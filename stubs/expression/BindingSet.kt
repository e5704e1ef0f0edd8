// Stand-in for DivKit's ExpressionResolver (DivKit is not served here): the variable scope that
// expressions are evaluated against.
package expression

class BindingSet(private val scope: VariableScope = VariableScope()) {
    fun scope(): VariableScope = scope
}
