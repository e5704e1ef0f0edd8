package srk.apps.llc.newnotepad.data

import persistence.DatabaseBase
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.notes.NoteDatabase
import app.encoding.AnalyticsLogger
import schema.CacheLock

abstract class NotepadDB : DatabaseBase() {
    abstract fun noteDao(): NoteDatabase

    companion object {
        @JvmField
        var instance: NotepadDB? = null

        @JvmField
        val migrationHelper: AnalyticsLogger = AnalyticsLogger(27,0)

        @JvmField
        val databaseExecutor: ExecutorService = Executors.newFixedThreadPool(10)

        @JvmField
        val cacheLock = CacheLock(1)
    }
}
