// Stand-in for Google datatransport's SQLiteEventStore loadClientMetrics cursor lambda: reads
// (log_source, reason, events_dropped_count) rows into the dropped-counts map and builds the
// metrics snapshot.
package callbacks

import android.database.Cursor
import metrics.MetricsSnapshot
import store.EventStore
import store.RowFunction

class ResultCollector(
    val store: EventStore,
    val droppedCounts: HashMap<Any?, Any?>,
    val builder: MetricsSnapshot.Builder,
    val kind: Int
) : RowFunction {
    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        while (cursor.moveToNext()) {
            val source = cursor.getString(0)
            @Suppress("UNCHECKED_CAST")
            val drops = droppedCounts.getOrPut(source) { ArrayList<Pair<Int, Long>>() } as MutableList<Pair<Int, Long>>
            drops.add(cursor.getInt(1) to cursor.getLong(2))
        }
        droppedCounts.forEach { (source, drops) -> builder.addDropped(source.toString(), drops) }
        return builder.build()
    }
}
