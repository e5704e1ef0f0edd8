/*
 * Maps a checklist item to its id for key-based lookups.
 */
package app.home

import notes.model.ChecklistItem

internal object NoteIdSelector : (ChecklistItem) -> Any? {

    override fun invoke(it: ChecklistItem) = it.id
}
