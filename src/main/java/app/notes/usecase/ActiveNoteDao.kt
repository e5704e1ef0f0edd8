package app.notes.usecase

import app.cache2.MultiTypeListener
import app.notes.NoteDatabase
import app.notes.NoteQueryTask
import kotlinx.coroutines.flow.Flow
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom

// The variant does not affect construction.
public class ActiveNoteDao(public val repositoryImp: MultiTypeListener, variant: Int) {

    /**
     * Variant 2: emits every note that is neither trashed nor archived.
     */
    public fun observeActiveNotes(): Flow<*> {
        val dao = repositoryImp.dao as NoteDatabase
        // Acquired with 0 arguments because the query has no placeholders.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM Note where trashFlag = 0 AND isArchived = 0", 0)
        val tables = arrayOf("Note")
        val task = NoteQueryTask(dao, query, 2)
        return CoroutinesRoom.createFlow(dao.database, false, tables, task)
    }

    /** Variant 1: favourite notes that are neither trashed nor archived. */
    public fun observeFavNotes(): Flow<*> = (repositoryImp.dao as NoteDatabase)
        .observe("SELECT * FROM Note where favFlag = 1 AND trashFlag = 0 AND isArchived = 0", 4, "Note")

    /** Variant 0: deletes the note with its images, voice files, checklist and alarm. */
    public fun deleteNote(id: Long) = (repositoryImp.dao as NoteDatabase).deleteNoteById(id)

    /** Variant 3: archives or unarchives a note. */
    public fun updateArcFlag(id: Long, archived: Boolean) = (repositoryImp.dao as NoteDatabase).updateArcFlag(id, archived)

    /** Variant 4: files the note under another category. */
    public fun updateNoteCategory(id: Long, category: String) = (repositoryImp.dao as NoteDatabase).updateNoteCategory(id, category)
}
