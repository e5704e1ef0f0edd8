// Stand-in for DivKit's VariableController (DivKit is not served here): the variables by name.
package app.registry

import app.variables.VariableValue

class VariableRegistry {
    val variables: MutableMap<String, VariableValue> = LinkedHashMap()
}
