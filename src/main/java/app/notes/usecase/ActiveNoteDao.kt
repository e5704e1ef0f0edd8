package app.notes.usecase

import app.cache2.MultiTypeListener
import app.notes.NoteDatabase
import app.notes.NoteQueryTask
import app.notes.store.Flow
import roomdb.SqlQuery
import app.logging.DebugLog

// The variant does not affect construction.
public class ActiveNoteDao(public val repositoryImp: MultiTypeListener, variant: Int) {

    /**
     * Emits every note that is neither trashed nor archived.
     */
    public fun observeActiveNotes(): Flow<*> {
        val dao = repositoryImp.dao as NoteDatabase
        // Acquired with 0 arguments because the query has no placeholders.
        val query = SqlQuery.acquire(0, "SELECT * FROM Note where trashFlag = 0 AND isArchived = 0")
        val tables = arrayOf("Note")
        val task = NoteQueryTask(dao, query, 2)
        return DebugLog.createFlow(dao.database, tables, task)
    }
}
