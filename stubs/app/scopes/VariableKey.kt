// Stand-in for DivKit's variable key (DivKit is not served here): a variable's scope and name.
package app.scopes

class VariableKey(val scope: String, val name: String)
