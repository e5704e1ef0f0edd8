// Stand-in for a library Consumer interface (accept one value) that ActionDispatcher implements for
// its event-receiver kind; the library could not be identified.
package util

interface ValueConsumer {
    fun accept(value: Any?)
}
