// Stand-in for a DivKit internal (DivKit is not served): a javax.inject-style provider.
package vm

fun interface a_2<T> {
    fun get(): T
}
