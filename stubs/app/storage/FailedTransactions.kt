// Stand-in for DivKit's raw-JSON repository callback for failed transactions (DivKit is not served
// here). No member is called.
package app.storage

class FailedTransactions {
    companion object {
        @JvmField
        val INSTANCE = FailedTransactions()
    }
}
