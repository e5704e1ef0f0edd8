package app.notes.usecase

import android.database.Cursor
import app.cache2.MultiTypeListener
import app.notes.NoteDatabase
import kotlinx.coroutines.flow.Flow
import notes.model.ChecklistItem
import notes.model.NoteCategories
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow

// The variant does not affect construction.
public class CheckListDao(public val repositoryImp: MultiTypeListener, variant: Int) {

    /**
     * Variant 1: the first five checklist items of a note, for the card previews.
     */
    public fun findCheckListByNoteId(noteID: Long): ArrayList<ChecklistItem> {
        val dao = repositoryImp.dao as NoteDatabase
        val query = RoomSQLiteQuery.acquire("SELECT * FROM CheckList WHERE noteID =? LIMIT 5", 1)
        query.bindLong(1, noteID)
        val database = dao.database
        // Blocking query, so it must run off the main thread.
        database.assertNotMainThread()
        val cursor: Cursor = database.query(query, null)
        try {
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val itemIndex = getColumnIndexOrThrow(cursor, "listItem")
            val checkedIndex = getColumnIndexOrThrow(cursor, "checked")
            val noteIdIndex = getColumnIndexOrThrow(cursor, "noteID")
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

    // Name the home list loaders use.
    public fun getChecklist(noteID: Long): ArrayList<ChecklistItem> = findCheckListByNoteId(noteID)

    /** Variant 0: every category, re-emitted on each change. */
    @Suppress("UNCHECKED_CAST")
    public fun getAllCategories(): Flow<List<NoteCategories>> =
        (repositoryImp.dao as NoteDatabase).observe("SELECT * FROM note_category", 0, "note_category") as Flow<List<NoteCategories>>

    /** Variant 4: pins or unpins a note. */
    public fun updatePinned(id: Long, pinned: Boolean) = (repositoryImp.dao as NoteDatabase).updatePinned(id, pinned)

    /** Variant 2: one more note in the category. */
    public fun incrementCategorySize(category: String) = (repositoryImp.dao as NoteDatabase).incrementCategorySize(category)

    /** Variant 3: notes of a removed category go back to "All Notes". */
    public fun updateCategoryToAll(category: String) = (repositoryImp.dao as NoteDatabase).updateCategoryToAll(category)
}
