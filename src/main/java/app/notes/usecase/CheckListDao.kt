package app.notes.usecase

import android.database.Cursor
import app.cache2.MultiTypeListener
import app.notes.NoteDatabase
import app.tapjoy.BundleCompat
import notes.model.ChecklistItem
import roomdb.SqlQuery
import app.logging.DebugLog

// The variant does not affect construction.
public class CheckListDao(public val repositoryImp: MultiTypeListener, variant: Int) {

    public fun findCheckListByNoteId(noteID: Long): ArrayList<ChecklistItem> {
        val dao = repositoryImp.dao as NoteDatabase
        val query = SqlQuery.acquire(1, "SELECT * FROM CheckList WHERE noteID =? ")
        query.bindLong(1, noteID)
        val database = dao.database
        // Blocking query, so it must run off the main thread.
        database.assertNotMainThread()
        val cursor: Cursor = BundleCompat.runQuery(database, query)
        try {
            val idIndex = DebugLog.columnIndexOrThrow(cursor, "id")
            val itemIndex = DebugLog.columnIndexOrThrow(cursor, "listItem")
            val checkedIndex = DebugLog.columnIndexOrThrow(cursor, "checked")
            val noteIdIndex = DebugLog.columnIndexOrThrow(cursor, "noteID")
            // Presized to the row count. No rows yields an empty list, never null.
            val list = ArrayList<ChecklistItem>(cursor.count)
            while (cursor.moveToNext()) {
                val id = cursor.getInt(idIndex)
                // listItem may be NULL.
                val item = if (cursor.isNull(itemIndex)) null else cursor.getString(itemIndex)
                // checked is stored as an integer. Any nonzero value counts as true.
                val checked = cursor.getInt(checkedIndex) != 0
                val itemNoteId = cursor.getLong(noteIdIndex)
                // The constructor takes the note id before the item text.
                list.add(ChecklistItem(id, itemNoteId, item, checked))
            }
            return list
        } finally {
            // The cursor is closed and the query released even if reading a row throws.
            cursor.close()
            query.release()
        }
    }
}
