package app.notes.usecase

import app.cache2.MultiTypeListener
import app.notes.NoteDatabase
import kotlinx.coroutines.flow.Flow
import notes.model.NoteCategories
import notes.model.NoteImage

// The variant does not affect construction.
public class EmptyDao(val repositoryImp: MultiTypeListener, variant: Int) {

    /** Variant 0: archived notes that are not trashed, re-emitted on each change. */
    public fun observeArchivedNotes(): Flow<*> = (repositoryImp.dao as NoteDatabase)
        .observe("SELECT * FROM Note where isArchived = 1 AND trashFlag = 0", 5, "Note")

    /** Variant 1: the images of a note, re-emitted on each change. */
    @Suppress("UNCHECKED_CAST")
    public fun observeImages(noteID: Long): Flow<List<NoteImage>> = (repositoryImp.dao as NoteDatabase)
        .observe("SELECT * FROM image_file WHERE noteID=?", 6, "image_file", noteID) as Flow<List<NoteImage>>

    /** Variant 4: moves a note to or out of the trash. */
    public fun updateTrashFlag(id: Long, trashed: Boolean) = (repositoryImp.dao as NoteDatabase).updateTrashFlag(id, trashed)

    /** Variant 3: marks or unmarks a favourite. */
    public fun updateFavFlag(id: Long, favourite: Boolean) = (repositoryImp.dao as NoteDatabase).updateFavFlag(id, favourite)

    /** Variant 2: saves a category (a new one when its id is 0). */
    public fun insertCategory(category: NoteCategories) = (repositoryImp.dao as NoteDatabase).insertCategory(category)
}
