// Stand-in for a DivKit internal (DivKit is not served): a task run by c().
package jk

fun interface i_2 {
    fun c()
}
