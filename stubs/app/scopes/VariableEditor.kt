// Stand-in for DivKit's variable editor (DivKit is not served here): the callback that takes a new
// value for (scope, name).
package app.scopes

class VariableEditor(val valueCallback: (String, String, String) -> Unit)
