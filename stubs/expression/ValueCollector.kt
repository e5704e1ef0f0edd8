// Stand-in for a DivKit collector of variable values (DivKit is not served here): the values taken.
package expression

class ValueCollector {
    val items: MutableList<Any?> = ArrayList()
}
