package app.recording.ui

import android.view.View
import notes.model.ChecklistItem

/**
 * The checklist's "add more" row: a new empty, unchecked row goes in just above it.
 */
class ChecklistAddMoreListener(private val adapter: CheckListAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.addRowBeforeMarker()
    }
}
