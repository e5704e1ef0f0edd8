/*
 * Room's concrete database for NotepadDB: it builds the SQLite open helper, tracks changes to six
 * tables, hands out one shared NoteDatabase DAO and can wipe all data. Room calls createOpenHelper
 * with the builder's configuration, with VersionMigration as the open delegate. The invalidation
 * tracker lets observers of those tables see writes. onOpened stores the handle and starts the
 * tracker before the builder callbacks see the database.
 */
package srk.apps.llc.newnotepad.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.notes.NoteDatabase
import schema.VersionMigration

class NotepadDB_Impl : NotepadDB() {

    /**
     * Volatile so that a DAO set inside the lock in noteDao is seen by other threads on the
     * unlocked fast path.
     */
    @Volatile
    @JvmField
    var _noteDatabase: NoteDatabase? = null
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openCallback = RoomOpenHelper(config,
            VersionMigration(this,8,2),
            "c16cd8dc80d73f7767f243d4d3cf5b9e",
            "b7f1c23506f259aed94cd0637664a144")
        val builder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        builder.name(config.name)
        builder.callback(openCallback)
        // The helper is made by the configuration's factory, under the database name Room was
        // built with.
        return config.sqliteOpenHelperFactory.create(builder.build())
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(0)
        val _viewTables: MutableMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // Only these six tables are watched, with no shadow tables or views; writes to any other
        // table notify no observer.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Note", "CheckList", "image_file", "audio_file", "Alarms", "note_category")
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // Lists NoteDatabase with no type converters required.
        _typeConvertersMap.put(NoteDatabase::class.java, emptyList<Class<*>>())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs here, and no auto-migrations below.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = ArrayList()
        return _autoMigrations
    }

    /**
     * Called by the open helper once the database is open: keeps it, starts the invalidation
     * tracker and tells the builder's callbacks.
     */
    fun onOpened(db: SupportSQLiteDatabase) {
        // The handle is stored first so the tracker and callbacks work on the open database; a
        // null callback list is skipped.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    /** Empties the six tables in one transaction, then reclaims the space. */
    override fun clearAllTables() {
        // Room's check rejects the main thread unless main-thread queries were allowed.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            for (table in arrayOf("Note", "CheckList", "image_file", "audio_file", "Alarms", "note_category")) {
                _db.execSQL("DELETE FROM `$table`")
            }
            super.setTransactionSuccessful()
        } finally {
            // Runs even if a DELETE fails, so the transaction always ends; without
            // setTransactionSuccessful all deletes roll back.
            super.endTransaction()
            // A full WAL checkpoint writes the log back into the database file, then VACUUM
            // shrinks it. VACUUM is skipped inside an outer transaction, where SQLite does not
            // allow it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun noteDao(): NoteDatabase {
        if (_noteDatabase != null) {
            return _noteDatabase!!
        } else {
            // Double-checked: the unlocked read serves later calls, and the lock makes racing
            // first calls create only one DAO.
            synchronized(this) {
                if (_noteDatabase == null) {
                    _noteDatabase = NoteDatabase(this)
                }
                return _noteDatabase!!
            }
        }
    }

    companion object {
        const val version: Int = 0
    }
}
