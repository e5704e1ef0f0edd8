// Stand-in for DivKit's raw-JSON storage transaction (DivKit is not served here): the JSONs to
// store and the callback for failures.
package app.storage

class RawJsonsTransaction(val rawJsons: List<*>, val onFailedTransactions: FailedTransactions)
