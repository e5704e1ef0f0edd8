package app.notes.usecase

import app.cache2.MultiTypeListener
import app.notes.NoteDatabase
import app.notes.NoteQueryTask
import app.notes2.UpdateByID
import kotlinx.coroutines.flow.Flow
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom

// The variant does not affect construction.
public class NoteQueryDao(public val repositoryImp: MultiTypeListener, variant: Int) {

    /**
     * Variant 1: emits the checklist rows of one note.
     */
    public fun observeCheckList(id: Long): Flow<*> {
        val dao = repositoryImp.dao as NoteDatabase
        // Acquired with 1 argument for the single placeholder. Binding positions start at 1.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM CheckList WHERE noteID=?", 1)
        query.bindLong(1, id)
        // Tables handed to createFlow along with the query.
        val tables = arrayOf("CheckList")
        val task = NoteQueryTask(dao, query, 8)
        return CoroutinesRoom.createFlow(dao.database, false, tables, task)
    }

    /**
     * Variant 2: emits the note row with this id.
     */
    public fun observeNote(id: Long): Flow<*> {
        val dao = repositoryImp.dao as NoteDatabase
        // Acquired with 1 argument for the single placeholder.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM Note WHERE id = ?", 1)
        query.bindLong(1, id)
        val tables = arrayOf("Note")
        val task = NoteQueryTask(dao, query, 10)
        return CoroutinesRoom.createFlow(dao.database, false, tables, task)
    }

    /** Variant 4: writes every column of the note. */
    public fun updateNoteById(note: UpdateByID) = (repositoryImp.dao as NoteDatabase).updateNote(note)

    /** Variant 0: deletes the category row. */
    public fun deleteCategoryById(id: Int) = (repositoryImp.dao as NoteDatabase).deleteCategoryById(id)

    /** Variant 3: renames the category row. */
    public fun renameCategory(id: Int, newName: String) = (repositoryImp.dao as NoteDatabase).renameCategory(id, newName)
}
