/*
 * Finds the image recorded for the note by its id through the activity's note selector and stores
 * it on the widget item.
 */
package app.widget.config

import app.notes2.NoteMainModel
import srk.apps.llc.newnotepad.utils.widget.WidgetConfigurationActivity

internal class LoadFirstImageTask(
    private val activity: WidgetConfigurationActivity,
    private val note: notes.model.NoteRecord,
    private val widgetItem: NoteMainModel,
) {
    suspend fun load() {
        widgetItem.imagefile = activity.noteSelector.findImageByNoteId(note.id)
    }
}
