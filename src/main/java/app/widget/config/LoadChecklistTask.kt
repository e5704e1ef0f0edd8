/*
 * Looks up the checklist for the given note by its id through the activity's note filter and
 * stores it on the widget item.
 */
package app.widget.config

import app.notes2.NoteMainModel
import srk.apps.llc.newnotepad.utils.widget.WidgetConfigurationActivity

internal class LoadChecklistTask(
    private val activity: WidgetConfigurationActivity,
    private val note: notes.model.NoteRecord,
    private val widgetItem: NoteMainModel,
) {
    suspend fun load() {
        widgetItem.checklist = activity.noteFilter.findCheckListByNoteId(note.id)
    }
}
