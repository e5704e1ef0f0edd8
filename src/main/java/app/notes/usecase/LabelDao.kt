package app.notes.usecase

import app.cache2.MultiTypeListener
import app.notes.NoteDatabase
import kotlinx.coroutines.flow.Flow
import notes.model.Alarm
import notes.model.AudioFileEntity
import notes.model.ChecklistItem
import notes.model.NoteImage
import notes.model.NoteRecord

// The variant does not affect construction.
public class LabelDao(val repositoryImp: MultiTypeListener, variant: Int) {

    /** Variant 1: the voice files of a note, re-emitted on each change. */
    @Suppress("UNCHECKED_CAST")
    public fun observeAudios(noteID: Long): Flow<List<AudioFileEntity>> = (repositoryImp.dao as NoteDatabase)
        .observe("SELECT * FROM audio_file WHERE noteID=?", 7, "audio_file", noteID) as Flow<List<AudioFileEntity>>

    /**
     * Variant 3: inserts the note, then its images, voice files, checklist and alarm under the new
     * id, in one transaction; returns the id. Blocking.
     */
    public fun insertNote(
        note: NoteRecord,
        images: List<NoteImage>?,
        audios: List<AudioFileEntity>?,
        checkList: List<ChecklistItem>?,
        alarm: Alarm?
    ): Long {
        val dao = repositoryImp.dao as NoteDatabase
        return dao.database.runInTransaction<Long> {
            val id = dao.insertNote(note)
            insertAttachments(dao, id, images, audios, checkList, alarm)
            id
        }
    }

    /** Variant 4: locks or unlocks a note. */
    public fun updateLockFlag(id: Long, locked: Boolean) = (repositoryImp.dao as NoteDatabase).updateLockFlag(id, locked)

    /** Variant 2: live notes of one category. */
    public fun observeNotesByCategory(category: String): Flow<*> = (repositoryImp.dao as NoteDatabase)
        .observe("SELECT * FROM Note WHERE myNoteCategory =? AND trashFlag = 0 AND isArchived = 0", 1, "Note", category)

    /** Variant 0: one note fewer in the category. */
    public fun decrementCategorySize(category: String) = (repositoryImp.dao as NoteDatabase).decrementCategorySize(category)

    companion object {
        /** Stores each attachment as a new row of note id. */
        fun insertAttachments(
            dao: NoteDatabase,
            id: Long,
            images: List<NoteImage>?,
            audios: List<AudioFileEntity>?,
            checkList: List<ChecklistItem>?,
            alarm: Alarm?
        ) {
            images?.forEach { dao.insertImage(it.copy(id = 0, noteId = id)) }
            audios?.forEach { dao.insertAudio(it.copy(id = 0, noteId = id)) }
            checkList?.forEach { dao.insertCheckListItem(it.copy(id = 0, noteId = id)) }
            alarm?.let { dao.insertAlarm(it.copy(id = 0, noteId = id)) }
        }
    }
}
