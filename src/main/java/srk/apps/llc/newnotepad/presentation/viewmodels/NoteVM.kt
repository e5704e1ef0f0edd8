package srk.apps.llc.newnotepad.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import notes.model.Alarm
import entities.AudioFile
import entities.CheckListItem
import entities.ImageFile
import notes.model.NoteCategories
import notes.model.NoteRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.logDebug
import app.notes2.UpdateByID
import app.playback.PlaybackSupport
import usecases.NoteUseCases

/**
 * Wraps NoteUseCases; the four preference flags are read at construction and read again on each
 * getCategories call.
 */
class NoteVM(

    private val useCases: NoteUseCases,
    private val context: Context

) : ViewModel() {

    val categoriesLive = MutableLiveData<Any>()

    // Created but never read
    private val unusedLive = MutableLiveData<Any>()
    val notesLive = MutableLiveData<Any>()

    val repositoryName = "noterepo"

    var showGrid = PlaybackSupport.isSortByName(context)
    var useBiometric = PlaybackSupport.isSortAtoZ(context)
    var keepScreenOn = PlaybackSupport.isSortByDate(context)
    var isLocked = PlaybackSupport.isSortLatest(context)

    fun removeNote(noteId: Long) = useCases.removeNote(noteId)
    fun loadCategories() {

        val categories = useCases.getAllCategories()

        viewModelScope.launch {

            // collect runs until viewModelScope is cancelled; each loadCategories call starts
            // another collector.
            categories.collect {

                // postValue may be called from any thread; getCategories writes the same LiveData
                // through value on Main.
                categoriesLive.postValue(it)

            }

        }

    }

    fun getImagesForNote(noteId: Long) = useCases.getImages(noteId).asLiveData()

    /**
     * Feeds getNotes() into categoriesLive, the same LiveData loadCategories fills, so the latest
     * emission from either one wins.
     */
    fun getCategories(): MutableLiveData<Any> {

        showGrid = PlaybackSupport.isSortByName(context)
        useBiometric = PlaybackSupport.isSortAtoZ(context)
        keepScreenOn = PlaybackSupport.isSortByDate(context)
        isLocked = PlaybackSupport.isSortLatest(context)

        val allCategories = useCases.getNotes()
        val notes = ArrayList<Any>()

        viewModelScope.launch {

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

        logDebug("incrementCategorySizeCalled" + category)

        useCases.incrementCategorySize(category)
    }

    fun saveCategory(category: NoteCategories) = useCases.saveCategory(category)
    fun insertNote(
        note: NoteRecord,
        images: ArrayList<ImageFile>?,
        audios: ArrayList<AudioFile>?,
        checkList: ArrayList<CheckListItem>?,
        alarm: Alarm? = null,
        insert: (Long) -> Unit
    ) {

        logDebug("INSERTNOTECALLEDVM")

        useCases.insertNote(note, images, audios, checkList, alarm, insert)

    }

    fun setNoteFavorite(noteId: Long, favorite: Boolean) =

        useCases.setNoteFavorite(noteId, favorite)

    fun setNoteTrashed(noteId: Long, trashed: Boolean) =
        useCases.setNoteTrashed(noteId, trashed)

    fun setNoteLocked(noteId: Long, locked: Boolean) =
        useCases.setNoteLocked(noteId, locked)

    fun setNoteHidden(noteId: Long, hidden: Boolean) =
        useCases.setNoteHidden(noteId, hidden)

    fun setNoteBookmarked(noteId: Long, bookmarked: Boolean) =
        useCases.setNoteBookmarked(noteId, bookmarked)

    fun deleteCategory(category: String) = useCases.deleteCategory(category)
    fun updateNote(updateByID: UpdateByID) = useCases.updateNote(updateByID)

    fun updateNoteCategory(noteId: Long, updateCategory: String) =
        useCases.updateNoteCategory(noteId, updateCategory)

    fun saveNote(
        updateByID: UpdateByID,
        imageFiles: ArrayList<ImageFile>,
        audioFiles: ArrayList<AudioFile>,
        checkListItems: ArrayList<CheckListItem>,
        alarm: Alarm? = null,
    ) {

        // Exceptions from saveNote are caught and discarded; the debug log below runs either way.
        try {

            useCases.saveNote(updateByID, imageFiles, audioFiles, checkListItems, alarm)


        } catch (e: java.lang.Exception) {


        }

        logDebug("dataReceivedVM" + updateByID.id)
    }
}
