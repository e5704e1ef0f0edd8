// Stand-ins for Google datatransport's SQLiteEventStore and its pieces (used by the datatransport
// kinds of ActionDispatcher): the store, its Function (RowFunction), its numbered transaction
// lambdas (StoreOperation) and an event's metadata row (EventMetadataEntry). The real members used
// here (clock, config, inTransaction, tryWithCursor) are private there.
package store

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import contexts.SendContext

/** SQLiteEventStore.Function: one step run against the database or a cursor. */
interface RowFunction {
    fun apply(input: Any?): Any?
}

/** EventStoreConfig: how long an event is kept. */
class EventStoreConfig(val maxAge: Long)

class EventStore(val clock: Any?, val config: EventStoreConfig, private val database: SQLiteDatabase) {

    fun getDatabase(): SQLiteDatabase = database

    /** Runs [function] against the database in one transaction and returns its result. */
    fun runInTransaction(function: RowFunction): Any? {
        database.beginTransaction()
        try {
            val result = function.apply(database)
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        /** Applies [function] to [cursor] and closes it. */
        @JvmStatic
        fun readCursor(cursor: Cursor, function: RowFunction): Any? =
            cursor.use { function.apply(it) }
    }
}

/** The store's transaction lambdas: 0 resets the client metrics, 3 loads the active contexts. */
class StoreOperation(val store: EventStore, val kind: Int) : RowFunction {
    override fun apply(input: Any?): Any? {
        val db = input as SQLiteDatabase
        return when (kind) {
            0 -> {
                db.compileStatement("DELETE FROM log_event_dropped").execute()
                db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=?").apply {
                    bindLong(1, System.currentTimeMillis())
                }.execute()
                null
            }
            else -> db.rawQuery("SELECT distinct backend_name, priority FROM transport_contexts", arrayOf()).use {
                val contexts = ArrayList<SendContext>()
                while (it.moveToNext()) contexts.add(SendContext(it.getString(0), it.getInt(1)))
                contexts
            }
        }
    }
}

/** EventInternal's metadata row: one name and value. */
data class EventMetadataEntry(val name: String?, val value: String?)
