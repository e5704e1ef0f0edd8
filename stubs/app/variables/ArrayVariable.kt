// Stand-in for DivKit's Variable.ArrayVariable (DivKit is not served here): a JSON array variable.
package app.variables

import org.json.JSONArray

class ArrayVariable(name: String, value: JSONArray) : VariableValue(name, value) {
    override var value: JSONArray = value
        private set

    fun set(newValue: JSONArray) {
        value = newValue
    }
}
