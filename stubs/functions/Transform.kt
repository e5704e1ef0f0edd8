// Stand-in for Google datatransport's retries Function<TInput, TResult> (the request step of
// CctTransportBackend's retry loop; ActionDispatcher kinds 15 and 21). Datatransport is served on
// Maven but its members used here are private there.
package functions

interface Transform {
    fun apply(input: Any?): Any?
}
