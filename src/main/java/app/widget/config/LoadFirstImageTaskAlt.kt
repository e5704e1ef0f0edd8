/*
 * Fetches the note's image by note id through the activity's note selector and assigns it to the
 * item's image field.
 */
package app.widget.config

import app.notes2.NoteMainModel
import srk.apps.llc.newnotepad.utils.widget.WidgetConfigurationActivity

internal class LoadFirstImageTaskAlt(
    private val activity: WidgetConfigurationActivity,
    private val note: notes.model.NoteRecord,
    private val widgetItem: NoteMainModel,
) {
    suspend fun load() {
        widgetItem.imagefile = activity.noteSelector.findImageByNoteId(note.id)
    }
}
