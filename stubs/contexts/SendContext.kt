// Stand-in for Google datatransport's TransportContext: a backend name and a priority.
package contexts

data class SendContext(val backendName: String?, val priority: Int)
