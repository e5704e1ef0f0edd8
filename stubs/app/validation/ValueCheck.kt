// Stand-in for an interface of the AppMetrica code merged into InsetsAdsPurchaseHandler (its library
// is not served); no app path reaches it.
package app.validation

interface ValueCheck {
    fun isValid(value: Any): Boolean
}
