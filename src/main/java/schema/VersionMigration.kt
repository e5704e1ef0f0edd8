/*
 * Builds the schema for six tables for Room's open helper. CREATE holds each table's DDL, and
 * TABLES holds each table's column names. createAllTables runs the DDL, and dropAllTables drops
 * every table named in TABLES. onValidateSchema compares each live table's column names against
 * TABLES, so a column added to a CREATE statement must also be added to TABLES, or validation
 * fails for that table. onOpen passes the opened database on to NotepadDB_Impl.
 */
package schema

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import srk.apps.llc.newnotepad.data.NotepadDB_Impl

/**
 * The open-helper delegate of NotepadDB_Impl at schema [version]: creates, drops and validates
 * the six tables. [kind] is kept as the generated code passes it; it changes nothing here.
 */
class VersionMigration(val database: NotepadDB_Impl, version: Int, val kind: Int) : RoomOpenHelper.Delegate(version) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // Every statement uses IF NOT EXISTS, so on a database where some tables already exist
        // only the missing ones are created, and existing rows stay untouched.
        for (sql in CREATE) db.execSQL(sql)
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Drops run in the key order of TABLES, which linkedMapOf keeps as insertion order. IF
        // EXISTS means a table that is already missing raises no error. A table that appears only
        // in CREATE and not in TABLES would not be dropped here.
        for (table in TABLES.keys) db.execSQL("DROP TABLE IF EXISTS `$table`")
    }

    /**
     * No rows are seeded when the database is first created; the empty tables come only from
     * createAllTables.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        // The invalidation tracker needs the open database to observe table changes.
        database.onOpened(db)
    }

    /** Valid when every table exists with exactly the expected columns. */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for ((table, columns) in TABLES) {
            // Only column names are compared, and as sets. Column type, nullability, primary key
            // and order are not checked, so a column whose type changed still passes.
            val found = TableInfo.read(db, table).columns.keys
            // For example, if Note on disk had one extra column, found would hold 23 names against
            // the 22 listed, the sets would differ, and Note would be reported. Names must match
            // exactly in case, so noteID and audiofilepath must be spelled as in CREATE.
            if (found != columns.toSet()) {
                // The loop stops at the first table that differs, so the message names only that
                // table, even if later tables also differ.
                return RoomOpenHelper.ValidationResult(false, "$table(NotepadDB).\n Expected:\n$columns\n Found:\n$found")
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    companion object {
        /**
         * The column names must stay identical to the ones in the CREATE statements below.
         */
        val TABLES: Map<String, List<String>> = linkedMapOf(
            "Note" to listOf("id", "title", "note", "pinned", "color", "imageFlag", "audioFlag", "checklistFlag",
                "checklistType", "alarmFlag", "trashFlag", "isLocked", "favFlag", "isArchived", "createdAt", "fontId",
                "themeId", "themeCategory", "fontSize", "textColor", "isDarkTheme", "myNoteCategory"),
            "CheckList" to listOf("id", "listItem", "checked", "noteID"),
            "image_file" to listOf("id", "imagefilePath", "noteID"),
            "audio_file" to listOf("id", "audiofilepath", "noteID"),
            "Alarms" to listOf("id", "phraseFlag", "phrase", "time", "monday", "tuesday", "wednesday", "thursday",
                "friday", "saturday", "sunday", "noteID"),
            "note_category" to listOf("id", "category", "categorySize")
        )

        /**
         * None of the tables has a foreign key, so the order of these statements does not affect
         * creation.
         */
        val CREATE = listOf(
            "CREATE TABLE IF NOT EXISTS `Note` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `note` TEXT, `pinned` INTEGER NOT NULL, `color` INTEGER NOT NULL, `imageFlag` INTEGER NOT NULL, `audioFlag` INTEGER NOT NULL, `checklistFlag` INTEGER NOT NULL, `checklistType` TEXT, `alarmFlag` INTEGER NOT NULL, `trashFlag` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `favFlag` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `fontId` INTEGER NOT NULL, `themeId` INTEGER NOT NULL, `themeCategory` INTEGER NOT NULL, `fontSize` INTEGER NOT NULL, `textColor` INTEGER NOT NULL, `isDarkTheme` INTEGER NOT NULL, `myNoteCategory` TEXT)",
            "CREATE TABLE IF NOT EXISTS `CheckList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `listItem` TEXT, `checked` INTEGER NOT NULL, `noteID` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `image_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imagefilePath` TEXT, `noteID` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `audio_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audiofilepath` TEXT, `noteID` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `Alarms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phraseFlag` INTEGER NOT NULL, `phrase` TEXT, `time` INTEGER NOT NULL, `monday` INTEGER NOT NULL, `tuesday` INTEGER NOT NULL, `wednesday` INTEGER NOT NULL, `thursday` INTEGER NOT NULL, `friday` INTEGER NOT NULL, `saturday` INTEGER NOT NULL, `sunday` INTEGER NOT NULL, `noteID` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `note_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT, `categorySize` INTEGER NOT NULL)"
        )
    }
}
