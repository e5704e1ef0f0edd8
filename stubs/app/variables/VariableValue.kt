// Stand-in for DivKit's Variable (DivKit is not served here): a named value.
package app.variables

open class VariableValue(val name: String, open val value: Any?)
