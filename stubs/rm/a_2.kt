// Stand-in for a DivKit internal (DivKit is not served): the holder of an error logger (a).
package rm

class a_2(@JvmField val a: ErrorLogger) {
    fun interface ErrorLogger {
        fun b(error: Throwable)
    }
}
