package srk.apps.llc.newnotepad.presentation.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import notes.model.Alarm
import notes.model.AudioFileEntity as AudioFile
import notes.model.ChecklistItem as CheckListItem
import notes.model.NoteImage as ImageFile
import notes.model.NoteCategories
import notes.model.NoteRecord
import app.cache2.MultiTypeListener
import app.notes.usecase.UseCaseWrapper
import app.notes2.NoteMainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.notes2.UpdateByID
import app.notes.store.TypedFlowCollector
import app.playback.PlaybackSupport

/**
 * Wraps the note use cases; the four sort flags are read at construction and read again on each
 * getCategories call. Writes run on Dispatchers.IO, as Room refuses the main thread.
 */
class NoteVM(

    @JvmField val useCases: UseCaseWrapper,
    private val context: Context

) : ViewModel() {

    // The note list on screen (NoteRecord or NoteMainModel rows).
    @JvmField val categoriesLive = MutableLiveData<Any>()

    // Created but never read
    private val unusedLive = MutableLiveData<Any>()

    // The categories (List<NoteCategories>), filled by loadCategories.
    val notesLive = MutableLiveData<Any>()
    val categoriesLiveData: MutableLiveData<Any> get() = notesLive

    val favouriteNotes = MutableLiveData<List<NoteMainModel>>()

    val repositoryName = "noterepo"

    // The notes repository; its dao is the NoteDatabase the list screens query.
    val repository: MultiTypeListener get() = useCases.getNoteDataUseCase.repositoryImp

    // The sort flags "sortbyname", "sortatoz", "sortbydate" and "sortlatest".
    @JvmField var sortByName = PlaybackSupport.isSortByName(context)
    @JvmField var sortAtoZ = PlaybackSupport.isSortAtoZ(context)
    @JvmField var sortByDate = PlaybackSupport.isSortByDate(context)
    @JvmField var sortLatest = PlaybackSupport.isSortLatest(context)
    // The settings switch "add new notes to bottom": with no sort chosen, the oldest note on top.
    @JvmField var addToBottom = false

    // Set by the editor: the reminder time to schedule, and whether the open note changed.
    var alarmTime: Long = 0L
    var isDirty = false

    private var categoriesJob: Job? = null
    private var notesJob: Job? = null


    private fun io(block: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { block() }
    }

    fun markDirty() {
        isDirty = true
    }

    fun removeNote(noteId: Long) = io { useCases.removeNote(noteId) }
    fun loadCategories() {

        val categories = useCases.getAllCategories()

        // Only the latest call keeps collecting.
        categoriesJob?.cancel()
        categoriesJob = viewModelScope.launch {

            // collect runs until viewModelScope is cancelled; each loadCategories call starts
            // another collector. It posts each list to notesLive (postValue may be called from any
            // thread).
            categories.collect(TypedFlowCollector(this@NoteVM, 2))

        }

    }

    fun getImagesForNote(noteId: Long) = useCases.getImages(noteId).asLiveData()
    fun imagesFor(noteId: Long) = getImagesForNote(noteId)

    fun getAllNotes(): LiveData<List<NoteRecord>> = useCases.getNotes().asLiveData()
    fun getArchivedNotes(): LiveData<List<NoteRecord>> = useCases.getArchivedNotes().asLiveData()
    fun getNoteById(id: Long): LiveData<NoteRecord?> = useCases.getNoteById(id).asLiveData()

    /** Reads the stored sort choice again (the sort dialog stores it). */
    fun readSortFlags() {
        sortByName = PlaybackSupport.isSortByName(context)
        sortAtoZ = PlaybackSupport.isSortAtoZ(context)
        sortByDate = PlaybackSupport.isSortByDate(context)
        sortLatest = PlaybackSupport.isSortLatest(context)
        addToBottom = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean("addtobottom", false)
    }

    /**
     * Feeds getNotes() into categoriesLive, the note list the home screens show.
     */
    fun getCategories(): MutableLiveData<Any> {

        readSortFlags()

        val allCategories = useCases.getNotes()
        val notes = ArrayList<Any>()

        notesJob?.cancel()
        notesJob = viewModelScope.launch {

            // collectLatest cancels the block for an older emission when a newer one arrives.
            allCategories.collectLatest {

                // One list is reused: each emission clears and refills it, and the same reference
                // is set as the value.
                notes.clear()
                notes.addAll(it)

                withContext(Dispatchers.Main) {

                    // Setting value directly requires the main thread.
                    categoriesLive.value = notes

                }

            }
        }


        return categoriesLive
    }

    fun incrementCategorySize(category: String) {

        Log.d("NoteVM", "incrementCategorySizeCalled" + category)

        io { useCases.incrementCategorySize(category) }
    }

    // Old names of incrementCategorySize.
    fun addCategory(category: String) = incrementCategorySize(category)
    fun filterByCategory(category: String) = incrementCategorySize(category)
    fun selectFolder(category: String) = incrementCategorySize(category)
    fun refreshCategory(category: String) = incrementCategorySize(category)
    fun updateCategoryCount(category: String) = incrementCategorySize(category)

    /** One note fewer in the category (a note left it or went to the trash). */
    fun removeCategory(category: String) = io { useCases.decrementCategorySize(category) }

    fun saveCategory(category: NoteCategories) = io { useCases.saveCategory(category) }
    fun insertCategory(category: NoteCategories) = saveCategory(category)

    /** Deletes the category row; its notes go back to "All Notes". */
    fun deleteCategory(id: Int, name: String) = io { useCases.deleteCategory(id, name) }

    /** Renames the category and the notes filed under it. */
    fun renameCategory(id: Int, oldName: String, newName: String) = io { useCases.renameCategory(id, oldName, newName) }
    fun insertNote(
        note: NoteRecord,
        images: ArrayList<ImageFile>?,
        audios: ArrayList<AudioFile>?,
        checkList: ArrayList<CheckListItem>?,
        alarm: Alarm? = null,
        insert: (Long) -> Unit
    ) {

        Log.d("NoteVM", "INSERTNOTECALLEDVM")

        // insert receives the new id on the IO thread.
        io { useCases.insertNote(note, images, audios, checkList, alarm, insert) }

    }

    fun insert(
        note: NoteRecord,
        images: ArrayList<ImageFile>?,
        audios: ArrayList<AudioFile>?,
        checkList: ArrayList<CheckListItem>?,
        alarm: Alarm?,
        insert: (Long) -> Unit
    ) = insertNote(note, images, audios, checkList, alarm, insert)

    // The flag setters, by what their callers do with them: setNoteTrashed is the editor's
    // favourite button, setNoteBookmarked moves a note to the trash.
    fun setNoteFavorite(noteId: Long, favorite: Boolean) =

        io { useCases.setNoteFavorite(noteId, favorite) }

    fun setNoteTrashed(noteId: Long, favorite: Boolean) =
        io { useCases.setNoteFavorite(noteId, favorite) }

    fun setNoteLocked(noteId: Long, isLocked: Boolean) =
        io { useCases.setNoteLocked(noteId, isLocked) }

    fun setNotePinned(noteId: Long, pinned: Boolean) =
        io { useCases.setNotePinned(noteId, pinned) }

    fun setNoteBookmarked(noteId: Long, trashed: Boolean) =
        io { useCases.setNoteTrashed(noteId, trashed) }

    // Older names used by the list screens.
    fun setTrashed(noteId: Long, trashed: Boolean) = io { useCases.setNoteTrashed(noteId, trashed) }
    fun restoreNote(noteId: Long, trashed: Boolean) = setTrashed(noteId, trashed)
    fun setLocked(noteId: Long, isLocked: Boolean) = setNoteLocked(noteId, isLocked)
    fun setArchived(noteId: Long, archived: Boolean) = io { useCases.setNoteArchived(noteId, archived) }

    /**
     * The editor's delete: the note goes to the trash, or is removed outright when
     * "trashenabled" (default true) is off.
     */
    fun deleteNote(noteId: Long) {
        val toTrash = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean("trashenabled", true)
        io { if (toTrash) useCases.setNoteTrashed(noteId, true) else useCases.removeNote(noteId) }
    }

    /** One note fewer in the category: the list screens call it when a note goes to the trash. */
    fun deleteCategory(category: String) = removeCategory(category)
    fun updateNote(updateByID: UpdateByID) = io { useCases.updateNote(updateByID) }

    fun updateNoteCategory(noteId: Long, updateCategory: String) =
        io { useCases.updateNoteCategory(noteId, updateCategory) }

    fun moveNoteToCategory(noteId: Long, updateCategory: String) = updateNoteCategory(noteId, updateCategory)

    fun saveNote(
        updateByID: UpdateByID,
        imageFiles: ArrayList<ImageFile>,
        audioFiles: ArrayList<AudioFile>,
        checkListItems: ArrayList<CheckListItem>,
        alarm: Alarm? = null,
    ) {

        // Exceptions from saveNote are caught and discarded; the debug log below runs either way.
        io {
            try {

                useCases.saveNote(updateByID, imageFiles, audioFiles, checkListItems, alarm)


            } catch (e: java.lang.Exception) {


            }
        }

        Log.d("NoteVM", "dataReceivedVM" + updateByID.id)
    }
}
