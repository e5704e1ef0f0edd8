// Stand-in for Google datatransport's SQLiteEventStore cleanUp lambda: deletes events older than
// the cutoff and returns how many went.
package state

import android.database.sqlite.SQLiteDatabase
import store.EventStore
import store.RowFunction

class SharedFragmentState(val store: EventStore, val cutoff: Long, val kind: Int) : RowFunction {
    override fun apply(input: Any?): Any? =
        (input as SQLiteDatabase).delete("events", "timestamp_ms < ?", arrayOf(cutoff.toString()))
}
