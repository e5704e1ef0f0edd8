package app.notes

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.notes2.UpdateByID
import kotlinx.coroutines.flow.Flow
import notes.model.Alarm
import notes.model.AudioFileEntity
import notes.model.ChecklistItem
import notes.model.ChecklistType
import notes.model.NoteCategories
import notes.model.NoteImage
import notes.model.NoteRecord

/**
 * The note DAO over NotepadDB: the insert adapters of NotepadEntityInsertAdapter, the queries of
 * NoteQueryTask, and the UPDATE and DELETE statements. Every value is bound as a parameter.
 * Blocking methods must run off the main thread.
 */
class NoteDatabase(database: RoomDatabase) {

    @JvmField
    val database: RoomDatabase = database

    // HomeCategoriesFragment reads the database as db.
    val db: RoomDatabase get() = database

    private val noteInserter = NotepadEntityInsertAdapter(this, database, 0)
    private val categoryInserter = NotepadEntityInsertAdapter(this, database, 1)
    private val audioInserter = NotepadEntityInsertAdapter(this, database, 2)
    private val checkListInserter = NotepadEntityInsertAdapter(this, database, 3)
    private val alarmInserter = NotepadEntityInsertAdapter(this, database, 4)
    private val imageInserter = NotepadEntityInsertAdapter(this, database, 5)

    /** Stored form of a checklist type: its enum name. */
    fun checklistTypeToString(type: ChecklistType): String = type.name

    // ---- queries (kind as NoteQueryTask maps it) ----

    /** A Flow that re-runs the query whenever one of the tables changes. */
    fun observe(sql: String, kind: Int, table: String, vararg args: Any): Flow<Any?> {
        return CoroutinesRoom.createFlow(database, false, arrayOf(table), NoteQueryTask(this, bind(sql, args), kind))
    }

    /** Runs the query once, on the calling thread; the task releases the query when collected. */
    fun query(sql: String, kind: Int, vararg args: Any): Any? {
        database.assertNotMainThread()
        return NoteQueryTask(this, bind(sql, args), kind).call()
    }

    private fun bind(sql: String, args: Array<out Any>): RoomSQLiteQuery {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, arg ->
            when (arg) {
                is Long -> query.bindLong(i + 1, arg)
                is Int -> query.bindLong(i + 1, arg.toLong())
                else -> query.bindString(i + 1, arg.toString())
            }
        }
        return query
    }

    // ---- inserts ----

    /** Inserts the note and returns its row id (a fresh one when note.id is 0). */
    fun insertNote(note: NoteRecord): Long = inTransaction { noteInserter.insertAndReturnId(note) }

    fun insertCategory(category: NoteCategories) = inTransaction { categoryInserter.insert(category) }
    fun insertAudio(audio: AudioFileEntity) = inTransaction { audioInserter.insert(audio) }
    fun insertCheckListItem(item: ChecklistItem) = inTransaction { checkListInserter.insert(item) }
    fun insertAlarm(alarm: Alarm) = inTransaction { alarmInserter.insert(alarm) }
    fun insertImage(image: NoteImage) = inTransaction { imageInserter.insert(image) }

    private fun <T> inTransaction(block: () -> T): T {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val result = block()
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }

    // ---- updates and deletes ----

    /** Compiles sql, binds args in order (Boolean as 1/0, null as NULL) and runs it; returns the rows changed. */
    private fun execute(sql: String, vararg args: Any?): Int {
        val statement: SupportSQLiteStatement = database.compileStatement(sql)
        args.forEachIndexed { i, arg ->
            when (arg) {
                null -> statement.bindNull(i + 1)
                is Boolean -> statement.bindLong(i + 1, if (arg) 1L else 0L)
                is Long -> statement.bindLong(i + 1, arg)
                is Int -> statement.bindLong(i + 1, arg.toLong())
                else -> statement.bindString(i + 1, arg.toString())
            }
        }
        try {
            return inTransaction { statement.executeUpdateDelete() }
        } finally {
            statement.close()
        }
    }

    /** Writes every column of the note row u.id. */
    fun updateNote(u: UpdateByID): Int = execute(
        "UPDATE Note SET title = ?, note = ?, pinned = ?, color = ?, imageFlag = ?, audioFlag = ?, checklistFlag = ?, checklistType = ?, alarmFlag = ?, trashFlag = ?, isLocked = ?, favFlag = ?, isArchived = ?, createdAt = ?, fontId = ?, themeId = ?, themeCategory = ?, fontSize = ?, textColor = ?, isDarkTheme = ?, myNoteCategory = ? WHERE id = ?",
        u.title, u.note, u.isPinned, u.color, u.imageFlag, u.audioFlag, u.checklistFlag,
        u.checklistType?.let { checklistTypeToString(it) }, u.alarmFlag, u.trashFlag, u.shouldLock,
        u.favFlag, u.isArchived, u.createdAt, u.fontId, u.themeId, u.themeCategory, u.fontSize,
        u.textColor, u.isDarkTheme, u.myNoteCategory, u.id
    )

    fun updatePinned(id: Long, flag: Boolean) = execute("UPDATE Note SET pinned = ? WHERE id = ?", flag, id)
    fun updateTrashFlag(id: Long, flag: Boolean) = execute("UPDATE Note SET trashFlag = ? WHERE id = ?", flag, id)
    fun updateFavFlag(id: Long, flag: Boolean) = execute("UPDATE Note SET favFlag = ? WHERE id = ?", flag, id)
    fun updateArcFlag(id: Long, flag: Boolean) = execute("UPDATE Note SET isArchived = ? WHERE id = ?", flag, id)
    fun updateLockFlag(id: Long, flag: Boolean) = execute("UPDATE Note SET isLocked = ? WHERE id = ?", flag, id)
    fun updateNoteCategory(id: Long, category: String) = execute("UPDATE Note SET myNoteCategory = ? WHERE id = ?", category, id)

    /** Notes filed under oldName follow a renamed category. */
    fun updateCategoryOnRename(oldName: String, newName: String) =
        execute("UPDATE Note SET myNoteCategory = ? WHERE myNoteCategory = ?", newName, oldName)

    /** Notes of a deleted category fall back to "All Notes". */
    fun updateCategoryToAll(category: String) =
        execute("UPDATE Note SET myNoteCategory = ? WHERE myNoteCategory = ?", "All Notes", category)

    fun incrementCategorySize(category: String) =
        execute("UPDATE note_category SET categorySize = categorySize + 1 WHERE category = ?", category)

    /** Never goes below 0. */
    fun decrementCategorySize(category: String) =
        execute("UPDATE note_category SET categorySize = categorySize - 1 WHERE category = ? AND categorySize > 0", category)

    fun renameCategory(id: Int, newName: String) = execute("UPDATE note_category SET category = ? WHERE id = ?", newName, id)
    fun deleteCategoryById(id: Int) = execute("DELETE FROM note_category WHERE id = ?", id)

    /** Deletes the note and its images, voice files, checklist and alarm. */
    fun deleteNoteById(id: Long): Int = inTransaction {
        deleteAttachments(id)
        execute("DELETE FROM Note WHERE id = ?", id)
    }

    /** Deletes the images, voice files, checklist items and alarm of one note. */
    fun deleteAttachments(noteId: Long) {
        execute("DELETE FROM image_file WHERE noteID = ?", noteId)
        execute("DELETE FROM audio_file WHERE noteID = ?", noteId)
        execute("DELETE FROM CheckList WHERE noteID = ?", noteId)
        execute("DELETE FROM Alarms WHERE noteID = ?", noteId)
    }

    companion object {
        /** Reads a stored checklist type back; an unknown name throws IllegalArgumentException. */
        @JvmStatic
        fun toChecklistType(dao: NoteDatabase, value: String): ChecklistType = when (value) {
            "CHECK_BOX" -> ChecklistType.CHECK_BOX
            "NUMBERED" -> ChecklistType.NUMBERED
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }
}
