package app.notes.usecase

import app.cache2.MultiTypeListener
import app.notes.NoteDatabase
import app.notes.NoteQueryTask
import app.notes.store.Flow
import roomdb.SqlQuery
import app.logging.DebugLog

// The variant does not affect construction.
public class NoteQueryDao(public val repositoryImp: MultiTypeListener, variant: Int) {

    /**
     * Emits the checklist rows of one note.
     */
    public fun observeCheckList(id: Long): Flow<*> {
        val dao = repositoryImp.dao as NoteDatabase
        // Acquired with 1 argument for the single placeholder. Binding positions start at 1.
        val query = SqlQuery.acquire(1, "SELECT * FROM CheckList WHERE noteID=?")
        query.bindLong(1, id)
        // Tables handed to createFlow along with the query.
        val tables = arrayOf("CheckList")
        val task = NoteQueryTask(dao, query, 8)
        return DebugLog.createFlow(dao.database, tables, task)
    }

    /**
     * Emits the note row with this id.
     */
    public fun observeNote(id: Long): Flow<*> {
        val dao = repositoryImp.dao as NoteDatabase
        // Acquired with 1 argument for the single placeholder.
        val query = SqlQuery.acquire(1, "SELECT * FROM Note WHERE id = ?")
        query.bindLong(1, id)
        val tables = arrayOf("Note")
        val task = NoteQueryTask(dao, query, 10)
        return DebugLog.createFlow(dao.database, tables, task)
    }

}
