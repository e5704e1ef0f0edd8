package app.notes.usecase

import android.database.Cursor
import app.cache2.MultiTypeListener
import app.notes.NoteDatabase
import app.tapjoy.BundleCompat
import notes.model.NoteImage
import roomdb.SqlQuery
import app.logging.DebugLog

// The variant does not affect construction.
public class ImageFileDao(public val repositoryImp: MultiTypeListener, variant: Int) {

    public fun findImageByNoteId(noteID: Long): NoteImage? {
        val dao = repositoryImp.dao as NoteDatabase
        val query = SqlQuery.acquire(1, "SELECT * FROM IMAGE_FILE WHERE noteID =? LIMIT 1")
        query.bindLong(1, noteID)
        val database = dao.database
        // Blocking query, so it must run off the main thread.
        database.assertNotMainThread()
        val cursor: Cursor = BundleCompat.runQuery(database, query)
        try {
            // Each lookup throws if the column is missing from the result.
            val idIndex = DebugLog.columnIndexOrThrow(cursor, "id")
            val pathIndex = DebugLog.columnIndexOrThrow(cursor, "imagefilePath")
            val noteIdIndex = DebugLog.columnIndexOrThrow(cursor, "noteID")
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

}
