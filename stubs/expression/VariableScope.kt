// Stand-in for DivKit's variable scope behind an ExpressionResolver (DivKit is not served here):
// the variables by name.
package expression

class VariableScope {
    val variables: MutableMap<String, Any?> = LinkedHashMap()

    fun values(): Collection<Any?> = variables.values
}
