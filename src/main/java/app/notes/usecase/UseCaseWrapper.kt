/*
 * Gives the note screens one object for note and category reads and writes by handing each call to
 * one held DAO. Reads return a Flow, except getAlarm, which returns its value directly. Most
 * writes are single calls. saveNote groups its steps in one transaction, and the two category
 * methods make two calls in a fixed order.
 */
package app.notes.usecase

import app.notes2.UpdateByID
import kotlinx.coroutines.flow.Flow
import notes.model.Alarm
import notes.model.AudioFileEntity
import notes.model.ChecklistItem
import notes.model.NoteCategories
import notes.model.NoteImage
import notes.model.NoteRecord

/**
 * Holds thirty DAO references. Equality, hashCode and copy cover every property. Many share a type
 * (five are ActiveNoteDao), so swapped positional arguments still compile; pass them by name so
 * each reaches its intended property. The members below are what NoteVM calls (the note use
 * cases); the blocking ones must run off the main thread.
 */
data class UseCaseWrapper(
    val getNoteDataUseCase: ActiveNoteDao,
    val getTrashNotesUseCase: ImageFileDao,
    val getFavNotesUseCase: ActiveNoteDao,
    val getArchiveNotesUseCase: EmptyDao,
    val getFirstImageFromNoteByIdUseCase: ImageFileDao,
    val getFiveCheckListItemsFromNoteByIdUseCase: CheckListDao,
    val getImageFilesByIDUseCase: EmptyDao,
    val getAudioFilesByIDUseCase: LabelDao,
    val getCheckByIDUseCase: NoteQueryDao,
    val getAlarmByNoteIDUseCase: ImageFileDao,
    val getNoteByIDUseCase: NoteQueryDao,
    val insertNoteDataUseCase: LabelDao,
    val updateNoteByIDUseCase: NoteQueryDao,
    val updateNoteDataByIDUseCase: ImageFileDao,
    val deleteNoteByIDUseCase: ActiveNoteDao,
    val updatePinnedStatusUseCase: CheckListDao,
    val updateTrashFlagUseCase: EmptyDao,
    val updateFavFlagUseCase: EmptyDao,
    val updateArcFlagUseCase: ActiveNoteDao,
    val updateLockFlagUseCase: LabelDao,
    val insertCategoryUseCase: EmptyDao,
    val getAllCategoriesUseCase: CheckListDao,
    val deleteCategoryByIdUseCase: NoteQueryDao,
    val renameCategoryUseCase: NoteQueryDao,
    val getNoteByCategoryUseCase: LabelDao,
    val incrementCategorySizeUseCase: CheckListDao,
    val decrementCategorySizeUseCase: LabelDao,
    val updateCategoryToAllUseCase: CheckListDao,
    val updateCategoryOnRenameUseCase: ImageFileDao,
    val updateNoteCategoryUseCase: ActiveNoteDao
) {
    // The card loaders read these two by field.
    @JvmField val imageUseCase: ImageFileDao = getFirstImageFromNoteByIdUseCase
    /**
     * Both fields are set from constructor properties, so copy() with a new value for either
     * source property also changes the matching field here.
     */
    @JvmField val checklistUseCase: CheckListDao = getFiveCheckListItemsFromNoteByIdUseCase

    /**
     * Generics are erased, so this cast is not checked at runtime. An element of another type
     * would fail only where a collector reads it as a NoteRecord.
     */
    @Suppress("UNCHECKED_CAST")
    fun getNotes(): Flow<List<NoteRecord>> = getNoteDataUseCase.observeActiveNotes() as Flow<List<NoteRecord>>
    @Suppress("UNCHECKED_CAST")
    fun getFavNotes(): Flow<List<NoteRecord>> = getFavNotesUseCase.observeFavNotes() as Flow<List<NoteRecord>>
    @Suppress("UNCHECKED_CAST")
    fun getTrashNotes(): Flow<List<NoteRecord>> = getTrashNotesUseCase.observeTrashNotes() as Flow<List<NoteRecord>>
    @Suppress("UNCHECKED_CAST")
    fun getArchivedNotes(): Flow<List<NoteRecord>> = getArchiveNotesUseCase.observeArchivedNotes() as Flow<List<NoteRecord>>
    @Suppress("UNCHECKED_CAST")
    fun getNotesByCategory(category: String): Flow<List<NoteRecord>> =
        getNoteByCategoryUseCase.observeNotesByCategory(category) as Flow<List<NoteRecord>>
    @Suppress("UNCHECKED_CAST")
    fun getNoteById(id: Long): Flow<NoteRecord?> = getNoteByIDUseCase.observeNote(id) as Flow<NoteRecord?>
    @Suppress("UNCHECKED_CAST")
    fun getCheckList(id: Long): Flow<List<ChecklistItem>> = getCheckByIDUseCase.observeCheckList(id) as Flow<List<ChecklistItem>>
    /**
     * These four need no cast because the DAO methods already return the declared types.
     */
    fun getImages(noteId: Long): Flow<List<NoteImage>> = getImageFilesByIDUseCase.observeImages(noteId)
    fun getAudios(noteId: Long): Flow<List<AudioFileEntity>> = getAudioFilesByIDUseCase.observeAudios(noteId)
    fun getAlarm(noteId: Long): Alarm? = getAlarmByNoteIDUseCase.getAlarm(noteId)
    fun getAllCategories(): Flow<List<NoteCategories>> = getAllCategoriesUseCase.getAllCategories()

    /** Inserts the note with its attachments and hands the new id to insert. */
    fun insertNote(
        note: NoteRecord,
        images: List<NoteImage>?,
        audios: List<AudioFileEntity>?,
        checkList: List<ChecklistItem>?,
        alarm: Alarm?,
        insert: (Long) -> Unit
    ) {
        // insert runs on the calling thread right after insertNote returns, and it gets that
        // call's result. If insertNote throws, insert is never called.
        insert(insertNoteDataUseCase.insertNote(note, images, audios, checkList, alarm))
    }

    /** Writes the note and replaces its images, voice files, checklist and alarm. */
    fun saveNote(
        updateByID: UpdateByID,
        images: List<NoteImage>,
        audios: List<AudioFileEntity>,
        checkList: List<ChecklistItem>,
        alarm: Alarm?
    ) {
        // The cast throws ClassCastException when repositoryImp.dao is not an
        // app.notes.NoteDatabase, before anything is written.
        val dao = updateNoteDataByIDUseCase.repositoryImp.dao as app.notes.NoteDatabase
        // The three writes in this block are grouped as one transaction.
        dao.database.runInTransaction {
            updateNoteDataByIDUseCase.updateNote(updateByID)
            // Old attachments are deleted after the note row is updated and before the new lists
            // go in. Deleting after the insert would also remove the lists just saved.
            dao.deleteAttachments(updateByID.id)
            // Uses the same note id and the same dao as the delete, so new rows land under the
            // note that was just cleared.
            LabelDao.insertAttachments(dao, updateByID.id, images, audios, checkList, alarm)
        }
    }

    /**
     * Each of these one-line writes passes its arguments straight to a single DAO method and
     * returns that method's result.
     */
    fun updateNote(updateByID: UpdateByID) = updateNoteByIDUseCase.updateNoteById(updateByID)
    fun removeNote(noteId: Long) = deleteNoteByIDUseCase.deleteNote(noteId)
    fun setNoteFavorite(noteId: Long, flag: Boolean) = updateFavFlagUseCase.updateFavFlag(noteId, flag)
    fun setNoteTrashed(noteId: Long, flag: Boolean) = updateTrashFlagUseCase.updateTrashFlag(noteId, flag)
    fun setNoteLocked(noteId: Long, flag: Boolean) = updateLockFlagUseCase.updateLockFlag(noteId, flag)
    fun setNotePinned(noteId: Long, flag: Boolean) = updatePinnedStatusUseCase.updatePinned(noteId, flag)
    fun setNoteArchived(noteId: Long, flag: Boolean) = updateArcFlagUseCase.updateArcFlag(noteId, flag)
    fun updateNoteCategory(noteId: Long, category: String) = updateNoteCategoryUseCase.updateNoteCategory(noteId, category)

    fun saveCategory(category: NoteCategories) = insertCategoryUseCase.insertCategory(category)
    /**
     * The size counters are found by category name, while deleteCategory and renameCategory find
     * the row by its int id.
     */
    fun incrementCategorySize(category: String) = incrementCategorySizeUseCase.incrementCategorySize(category)
    fun decrementCategorySize(category: String) = decrementCategorySizeUseCase.decrementCategorySize(category)

    /** Deletes the category row; its notes go back to "All Notes". */
    fun deleteCategory(id: Int, name: String) {
        // The row is removed by id, and then its notes are matched by name. The caller must pass
        // the name that the notes currently carry.
        deleteCategoryByIdUseCase.deleteCategoryById(id)
        updateCategoryToAllUseCase.updateCategoryToAll(name)
    }

    /** Renames the category row and the notes filed under it. */
    fun renameCategory(id: Int, oldName: String, newName: String) {
        // For example, renaming id 3 from "Work" to "Office" first changes row 3. Then every note
        // filed under "Work" is moved to "Office", matched by oldName because the notes store the
        // name, not the id.
        renameCategoryUseCase.renameCategory(id, newName)
        updateCategoryOnRenameUseCase.updateCategoryOnRename(oldName, newName)
    }
}
