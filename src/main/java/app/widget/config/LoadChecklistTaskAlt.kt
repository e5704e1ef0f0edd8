/*
 * Fetches the checklist belonging to the note by id and assigns it to the widget item, overwriting
 * any checklist it held.
 */
package app.widget.config

import app.notes2.NoteMainModel
import srk.apps.llc.newnotepad.utils.widget.WidgetConfigurationActivity

internal class LoadChecklistTaskAlt(
    private val activity: WidgetConfigurationActivity,
    private val note: notes.model.NoteRecord,
    private val widgetItem: NoteMainModel,
) {
    suspend fun load() {
        widgetItem.checklist = activity.noteFilter.findCheckListByNoteId(note.id)
    }
}
