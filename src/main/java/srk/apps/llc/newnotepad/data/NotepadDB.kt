package srk.apps.llc.newnotepad.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.notes.NoteDatabase

abstract class NotepadDB : RoomDatabase() {
    abstract fun noteDao(): NoteDatabase

    companion object {
        @JvmField
        var instance: NotepadDB? = null

        @JvmField
        val databaseExecutor: ExecutorService = Executors.newFixedThreadPool(10)

        @JvmField
        val cacheLock = Any()

        /**
         * The one database of the process outside Hilt (widgets, background tasks). Locking makes
         * concurrent first calls build a single instance; later calls return it.
         */
        @JvmStatic
        fun getDatabase(context: Context): NotepadDB {
            synchronized(cacheLock) {
                if (instance == null) {
                    // The application context keeps the instance from holding an activity. The
                    // file is named after this class's full name, as the Hilt provider names it.
                    val builder = Room.databaseBuilder(context.applicationContext, NotepadDB::class.java, NotepadDB::class.java.name)
                        .fallbackToDestructiveMigration()
                        .enableMultiInstanceInvalidation()
                    instance = builder.build()
                }
                return instance!!
            }
        }

        @JvmStatic
        fun getInstance(context: Context): NotepadDB = getDatabase(context)
    }
}
