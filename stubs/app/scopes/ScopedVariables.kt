// Stand-in for DivKit's scoped variable store (DivKit is not served here): the variables by
// (scope, name), and a callback told when they change.
package app.scopes

import app.variables.VariableValue

class ScopedVariables(private val onChanged: () -> Unit = {}) {
    val variablesByKey: MutableMap<Pair<String, String>, VariableValue> = LinkedHashMap()

    fun notifyChanged() = onChanged()
}
