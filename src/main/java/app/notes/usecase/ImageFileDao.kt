package app.notes.usecase

import android.database.Cursor
import app.cache2.MultiTypeListener
import app.notes.NoteDatabase
import app.notes2.UpdateByID
import kotlinx.coroutines.flow.Flow
import notes.model.Alarm
import notes.model.NoteImage
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow

// The variant does not affect construction.
public class ImageFileDao(public val repositoryImp: MultiTypeListener, variant: Int) {

    /**
     * Variant 1: the first image of a note, or null.
     */
    public fun findImageByNoteId(noteID: Long): NoteImage? {
        val dao = repositoryImp.dao as NoteDatabase
        val query = RoomSQLiteQuery.acquire("SELECT * FROM IMAGE_FILE WHERE noteID =? LIMIT 1", 1)
        query.bindLong(1, noteID)
        val database = dao.database
        // Blocking query, so it must run off the main thread.
        database.assertNotMainThread()
        val cursor: Cursor = database.query(query, null)
        try {
            // Each lookup throws if the column is missing from the result.
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val pathIndex = getColumnIndexOrThrow(cursor, "imagefilePath")
            val noteIdIndex = getColumnIndexOrThrow(cursor, "noteID")
            var image: NoteImage? = null
            // Reads the first row only. Returns null when the note has no image.
            if (cursor.moveToFirst()) {
                val id = cursor.getInt(idIndex)
                // imagefilePath may be NULL. The other columns are read as non-null.
                val path = if (cursor.isNull(pathIndex)) null else cursor.getString(pathIndex)
                val imageNoteId = cursor.getLong(noteIdIndex)
                image = NoteImage(id, path, imageNoteId)
            }
            return image
        } finally {
            // The cursor is closed and the query released on every path, including a failed column
            // lookup.
            cursor.close()
            query.release()
        }
    }

    // Names the widget and the home list loaders use.
    public fun getFirstImage(noteID: Long): NoteImage? = findImageByNoteId(noteID)
    public fun getImage(noteID: Long): NoteImage? = findImageByNoteId(noteID)

    /** Variant 2: trashed notes, re-emitted on each change. */
    public fun observeTrashNotes(): Flow<*> = (repositoryImp.dao as NoteDatabase)
        .observe("SELECT * FROM Note where trashFlag = 1", 3, "Note")

    /** Variant 0: the alarm of a note, or null. Blocking. */
    public fun getAlarm(noteID: Long): Alarm? =
        (repositoryImp.dao as NoteDatabase).query("SELECT * FROM Alarms WHERE noteID=?", 9, noteID) as Alarm?

    /** Variant 4: writes every column of the note. */
    public fun updateNote(note: UpdateByID) = (repositoryImp.dao as NoteDatabase).updateNote(note)

    /** Variant 3: notes under oldName follow the renamed category. */
    public fun updateCategoryOnRename(oldName: String, newName: String) =
        (repositoryImp.dao as NoteDatabase).updateCategoryOnRename(oldName, newName)
}
