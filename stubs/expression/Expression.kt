// Stand-in for DivKit's Expression<T> (DivKit is not served here): no expression language runs here,
// so an expression is its constant value.
package expression

class Expression<T>(val value: T) {
    fun evaluate(resolver: BindingSet): T = value
}
