package srk.apps.llc.newnotepad.data

import persistence.DatabaseConfiguration
import persistence.InvalidationTracker
import persistence.RoomOpenCallback
import sqlite.OpenConfigBuilder
import sqlite.SupportOpenHelper
import app.notes.NoteDatabase
import app.encoding.ByteStrings
import schema.VersionMigration

class NotepadDB_Impl : NotepadDB() {

    /**
     * Volatile so the unlocked read in noteDao sees a fully built instance.
     */
    @Volatile
    @JvmField
    var _noteDatabase: NoteDatabase? = null
    override fun createOpenHelper(config: DatabaseConfiguration): SupportOpenHelper {
        val openCallback = RoomOpenCallback(config,
            VersionMigration(this,8,2),
            "c16cd8dc80d73f7767f243d4d3cf5b9e",
            "b7f1c23506f259aed94cd0637664a144")
        val builder: OpenConfigBuilder = ByteStrings.configurationBuilder(config.context)
        builder.name = config.name
        builder.callback = openCallback
        return config.factory.create(builder.build())
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(0)
        val _viewTables: MutableMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // Changes to these six tables are tracked; there are no shadow or view tables.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Note", "CheckList", "image_file", "audio_file", "Alarms", "note_category")
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>?, List<Class<*>?>?> {
        val _typeConvertersMap: MutableMap<Class<*>?, List<Class<*>?>?> = HashMap<Class<*>?, List<Class<*>?>?>()
        // NoteDatabase needs no type converters.
        _typeConvertersMap.put(NoteDatabase::class.java, emptyList<Class<*>?>())
        return _typeConvertersMap
    }

    /**
     * No auto-migrations are declared; schema changes rely on the open callback's migration.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<*>?> {
        val _autoMigrationSpecsSet: MutableSet<Class<*>?> = HashSet<Class<*>?>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Class<*>?, Any?>): List<Any?> {
        val _autoMigrations: MutableList<Any?> = ArrayList()
        return _autoMigrations
    }

    /**
     * Double-checked: the unlocked read serves later calls, and the lock makes sure only one
     * NoteDatabase is created.
     */
    override fun noteDao(): NoteDatabase {
        if (_noteDatabase != null) {
            return _noteDatabase!!
        } else {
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
