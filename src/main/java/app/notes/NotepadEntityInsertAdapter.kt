/*
 * Lets one Room insertion adapter class serve six tables, with tableIndex choosing the table.
 * createQuery returns that table's INSERT OR REPLACE statement, and bind fills its placeholders
 * from the entity, cast to the model class for the same index. The object passed in must match
 * tableIndex, or the cast in bind throws ClassCastException. Booleans are stored as 1 or 0,
 * nullable strings as NULL, and a NoteRecord's checklistType is turned into a string by
 * converters.
 */
package app.notes

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import notes.model.Alarm
import notes.model.AudioFileEntity
import notes.model.ChecklistItem
import notes.model.NoteCategories
import notes.model.NoteImage
import notes.model.NoteRecord

// tableIndex selects the table this adapter inserts into
class NotepadEntityInsertAdapter(
    val converters: NoteDatabase,
    database: RoomDatabase,
    val tableIndex: Int
) : EntityInsertionAdapter<Any>(database) {

    /**
     * tableIndex 0 targets Note, 1 note_category, 2 audio_file, 3 CheckList, 5 image_file, and any
     * other value Alarms. Every statement is INSERT OR REPLACE, so a row with an existing id is replaced
     * rather than rejected.
     */
    public override fun createQuery(): String {
        return when (tableIndex) {
            // Note binds an id of 0 as NULL (see bind), so a new note gets a fresh row id.
            0 -> "INSERT OR REPLACE INTO `Note` (`id`,`title`,`note`,`pinned`,`color`,`imageFlag`,`audioFlag`,`checklistFlag`,`checklistType`,`alarmFlag`,`trashFlag`,`isLocked`,`favFlag`,`isArchived`,`createdAt`,`fontId`,`themeId`,`themeCategory`,`fontSize`,`textColor`,`isDarkTheme`,`myNoteCategory`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // nullif(?, 0) turns an id bound as 0 into NULL, the same effect the Note branch of
            // bind gets with bindNull. Any non-zero id replaces the row that has that id.
            1 -> "INSERT OR REPLACE INTO `note_category` (`id`,`category`,`categorySize`) VALUES (nullif(?, 0),?,?)"
            2 -> "INSERT OR REPLACE INTO `audio_file` (`id`,`audiofilepath`,`noteID`) VALUES (nullif(?, 0),?,?)"
            3 -> "INSERT OR REPLACE INTO `CheckList` (`id`,`listItem`,`checked`,`noteID`) VALUES (nullif(?, 0),?,?,?)"
            5 -> "INSERT OR REPLACE INTO `image_file` (`id`,`imagefilePath`,`noteID`) VALUES (nullif(?, 0),?,?)"
            else -> "INSERT OR REPLACE INTO `Alarms` (`id`,`phraseFlag`,`phrase`,`time`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`,`noteID`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"
        }
    }

    /**
     * Placeholder positions are 1-based and follow the column order in createQuery for the same
     * index. Adding or reordering a column means changing both places, or values land in the wrong
     * columns.
     */
    public override fun bind(statement: SupportSQLiteStatement, o: Any) {
        when (tableIndex) {
            0 -> {
                val entity = o as NoteRecord
                // For example, a new NoteRecord with id 0 is written with a NULL id, while id 42
                // replaces row 42.
                if (entity.id == 0L) statement.bindNull(1) else statement.bindLong(1, entity.id)
                val title = entity.title
                if (title == null) statement.bindNull(2) else statement.bindString(2, title)
                val note = entity.note
                if (note == null) statement.bindNull(3) else statement.bindString(3, note)
                // Every Boolean field becomes the integer 1 or 0, since the statement binds only
                // longs, strings and NULL here.
                statement.bindLong(4, if (entity.pinned) 1L else 0L)
                // Int fields such as color, fontId and textColor are widened with toLong to fit
                // bindLong.
                statement.bindLong(5, entity.color.toLong())
                statement.bindLong(6, if (entity.imageFlag) 1L else 0L)
                statement.bindLong(7, if (entity.audioFlag) 1L else 0L)
                statement.bindLong(8, if (entity.checklistFlag) 1L else 0L)
                val type = entity.checklistType
                // A null checklistType stays NULL and is never passed to the converter. Any other
                // value is stored as the string that converters.checklistTypeToString returns.
                if (type == null) statement.bindNull(9) else statement.bindString(9, converters.checklistTypeToString(type))
                statement.bindLong(10, if (entity.alarmFlag) 1L else 0L)
                statement.bindLong(11, if (entity.trashFlag) 1L else 0L)
                statement.bindLong(12, if (entity.isLocked) 1L else 0L)
                statement.bindLong(13, if (entity.favFlag) 1L else 0L)
                statement.bindLong(14, if (entity.isArchived) 1L else 0L)
                statement.bindLong(15, entity.createdAt)
                statement.bindLong(16, entity.fontId.toLong())
                statement.bindLong(17, entity.themeId.toLong())
                statement.bindLong(18, entity.themeCategory.toLong())
                statement.bindLong(19, entity.fontSize.toLong())
                statement.bindLong(20, entity.textColor.toLong())
                statement.bindLong(21, if (entity.isDarkTheme) 1L else 0L)
                val category = entity.myNoteCategory
                if (category == null) statement.bindNull(22) else statement.bindString(22, category)
            }
            1 -> {
                val entity = o as NoteCategories
                // categoryId is bound as it is, and a value of 0 becomes NULL through nullif in
                // the query.
                statement.bindLong(1, entity.categoryId)
                val category = entity.categoryName
                if (category == null) statement.bindNull(2) else statement.bindString(2, category)
                statement.bindLong(3, entity.categorySize.toLong())
            }
            2 -> {
                val entity = o as AudioFileEntity
                // id is an Int widened to Long, while noteId is bound as a Long unchanged. The
                // same pattern holds for the checklist and image branches.
                statement.bindLong(1, entity.id.toLong())
                val path = entity.audioFilePath
                if (path == null) statement.bindNull(2) else statement.bindString(2, path)
                statement.bindLong(3, entity.noteId)
            }
            3 -> {
                val entity = o as ChecklistItem
                statement.bindLong(1, entity.id.toLong())
                val item = entity.listItem
                if (item == null) statement.bindNull(2) else statement.bindString(2, item)
                statement.bindLong(3, if (entity.checked) 1L else 0L)
                statement.bindLong(4, entity.noteId)
            }
            5 -> {
                val entity = o as NoteImage
                statement.bindLong(1, entity.id.toLong())
                val path = entity.imagePath
                if (path == null) statement.bindNull(2) else statement.bindString(2, path)
                statement.bindLong(3, entity.noteId)
            }
            else -> {
                // This branch takes any index other than 0, 1, 2, 3 and 5, including 4, matching
                // the else branch of createQuery, so both use the twelve Alarms placeholders.
                val entity = o as Alarm
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, if (entity.phraseFlag) 1L else 0L)
                val phrase = entity.phrase
                if (phrase == null) statement.bindNull(3) else statement.bindString(3, phrase)
                // time is bound as a Long unchanged, and the seven weekday Booleans follow in
                // Monday-to-Sunday column order.
                statement.bindLong(4, entity.time)
                statement.bindLong(5, if (entity.monday) 1L else 0L)
                statement.bindLong(6, if (entity.tuesday) 1L else 0L)
                statement.bindLong(7, if (entity.wednesday) 1L else 0L)
                statement.bindLong(8, if (entity.thursday) 1L else 0L)
                statement.bindLong(9, if (entity.friday) 1L else 0L)
                statement.bindLong(10, if (entity.saturday) 1L else 0L)
                statement.bindLong(11, if (entity.sunday) 1L else 0L)
                statement.bindLong(12, entity.noteId)
            }
        }
    }
}
