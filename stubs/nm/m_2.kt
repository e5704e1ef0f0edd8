// Stand-in for a DivKit internal (DivKit is not served) storage: the templates database (a) and a column lookup.
package nm

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class m_2(@JvmField val a: Storage) {
    /** The storage's open helper (a) and the step run on the opened database. */
    class Storage(@JvmField val a: Helper, private val step: (SQLiteDatabase) -> Any?) {
        fun a(database: SQLiteDatabase): Any? = step(database)
    }

    /** The open helper (d), its writable database (g), its open count (c), the threads using it (f). */
    class Helper(@JvmField val d: Any?) {
        @JvmField
        var g: Any? = null
        @JvmField
        var c: Int = 0
        @JvmField
        val f: Any? = LinkedHashSet<Thread>()
    }

    companion object {
        /** The index of [column] in [cursor]. */
        @JvmStatic
        fun a(storage: m_2, cursor: Cursor, column: String): Int = cursor.getColumnIndexOrThrow(column)
    }
}
