/*
 * Dagger Provider that builds one of three note-storage objects, chosen by the switchIndex fixed
 * at construction, using the ApplicationComponent's providers and application module. Index 0
 * assembles the use-case wrapper over the note database, index 1 returns the note DAO from the
 * Room database, and index 2 builds that Room database. The class keeps no result of its own, so
 * every get() call runs its branch again.
 */
package app.hilt.context

import android.content.Context
import androidx.room.Room
import app.cache2.MultiTypeListener
import app.notes.NoteDatabase
import app.notes.usecase.ActiveNoteDao
import app.notes.usecase.CheckListDao
import app.notes.usecase.EmptyDao
import app.notes.usecase.ImageFileDao
import app.notes.usecase.LabelDao
import app.notes.usecase.NoteQueryDao
import app.notes.usecase.UseCaseWrapper
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import javax.inject.Provider
import srk.apps.llc.newnotepad.data.NotepadDB

class ProviderFactory2(val module: ApplicationComponent, val switchIndex: Int) :
    Provider<Any> {


    override fun get(): Any {
        // An index outside 0 to 2 fails only when get() is called, not at construction, and throws
        // an AssertionError that carries the index.
        return when (switchIndex) {
            0 -> {
                // All thirty DAO objects below share this single MultiTypeListener. The provider's
                // result must be a NoteDatabase, or the cast throws.
                val noteRepo = MultiTypeListener(module.noteDaoProvider.get() as NoteDatabase)
                // Each of the six DAO classes appears once with each index from 0 to 4. The
                // arguments are positional, so reordering them passes a different object into each
                // UseCaseWrapper slot.
                UseCaseWrapper(
                    ActiveNoteDao(noteRepo, 2),
                    ImageFileDao(noteRepo, 2),
                    ActiveNoteDao(noteRepo, 1),
                    EmptyDao(noteRepo, 0),
                    ImageFileDao(noteRepo, 1),
                    CheckListDao(noteRepo, 1),
                    EmptyDao(noteRepo, 1),
                    LabelDao(noteRepo, 1),
                    NoteQueryDao(noteRepo, 1),
                    ImageFileDao(noteRepo, 0),
                    NoteQueryDao(noteRepo, 2),
                    LabelDao(noteRepo, 3),
                    NoteQueryDao(noteRepo, 4),
                    ImageFileDao(noteRepo, 4),
                    ActiveNoteDao(noteRepo, 0),
                    CheckListDao(noteRepo, 4),
                    EmptyDao(noteRepo, 4),
                    EmptyDao(noteRepo, 3),
                    ActiveNoteDao(noteRepo, 3),
                    LabelDao(noteRepo, 4),
                    EmptyDao(noteRepo, 2),
                    CheckListDao(noteRepo, 0),
                    NoteQueryDao(noteRepo, 0),
                    NoteQueryDao(noteRepo, 3),
                    LabelDao(noteRepo, 2),
                    CheckListDao(noteRepo, 2),
                    LabelDao(noteRepo, 0),
                    CheckListDao(noteRepo, 3),
                    ImageFileDao(noteRepo, 3),
                    ActiveNoteDao(noteRepo, 4)
                )
            }
            // A null from noteDao() becomes a NullPointerException with this message, so null is
            // never returned from the provider.
            1 -> (module.notepadDbProvider.get() as NotepadDB).noteDao()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            2 -> {
                val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(module.appModule)
                // The database file is named after NotepadDB's fully qualified class name, so
                // renaming or moving that class opens a different, empty database.
                Room.databaseBuilder(context, NotepadDB::class.java, NotepadDB::class.java.name)
                    // A schema version change with no matching migration then drops and recreates
                    // the tables, losing stored notes.
                    .fallbackToDestructiveMigration()
                    // The database is named, so Room starts its multi-instance invalidation service.
                    .enableMultiInstanceInvalidation()
                    .build()
            }
            else -> throw AssertionError(switchIndex)
        }
    }
}
