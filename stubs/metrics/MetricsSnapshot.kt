// Stand-in for Google datatransport's ClientMetrics and its Builder (dropped-event counts by log
// source).
package metrics

class MetricsSnapshot(val dropped: Map<String, Any?>) {
    class Builder {
        private val dropped = LinkedHashMap<String, Any?>()
        fun addDropped(source: String, drops: Any?): Builder = apply { dropped[source] = drops }
        fun build(): MetricsSnapshot = MetricsSnapshot(dropped)
    }
}
