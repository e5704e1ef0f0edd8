/*
 * Replaces the activity's notes with its selected items and tells the adapter the whole list
 * changed.
 */
package app.widget.config

import srk.apps.llc.newnotepad.utils.widget.WidgetConfigurationActivity

class WidgetNotesRefresher(
    val activity: WidgetConfigurationActivity
) {

    suspend fun refresh() {
        activity.notes.clear()
        activity.notes.addAll(activity.selectedItems)
        activity.notesadapter.notifyDataSetChanged()
    }

}
