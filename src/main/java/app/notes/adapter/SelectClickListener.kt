/*
 * Toggles a note's selection when part of a row is tapped and keeps the adapter's selection mode
 * in step with the checkbox. The listener's onNoteClick decides the new state, and the adapter's
 * selected count then decides whether selection mode turns on or off. Position, item and holder
 * are fixed when the listener is made, so it acts on the row as it was bound.
 */
package app.notes.adapter

import android.view.View
import app.notes2.NoteMainModel
import app.logging.DebugLog

// Several click sources share the same selection toggle; mode tells them apart.
class SelectClickListener(
    val adapter: NoteAdapter,
    val position: Int,
    val item: NoteMainModel,
    val holder: NoteViewHolder,
    val mode: Int
) : View.OnClickListener {
    /**
     * Every mode runs the same toggle; mode 1 also writes a debug log entry first.
     */
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                // True means the note is now selected: the box is checked, and a count above zero,
                // such as 1 after the first pick, turns selection mode on.
                if (adapter.listener.onNoteClick(position, item.id)) {
                    holder.checkBox.isChecked = true
                    if (adapter.getSelectedCount() > 0) {
                        adapter.selectionMode = true
                    }
                } else {
                    holder.checkBox.isChecked = false
                    // Selection mode ends only when clearing this note leaves nothing selected, so
                    // with 3 selected and one cleared it stays on.
                    if (adapter.getSelectedCount() == 0) {
                        adapter.selectionMode = false
                    }
                }
            }

            1 -> {
                DebugLog.log(adapter,"NOTE CLICKED")
                if (adapter.listener.onNoteClick(position, item.id)) {
                    holder.checkBox.isChecked = true
                    if (adapter.getSelectedCount() > 0) {
                        adapter.selectionMode = true
                    }
                } else {
                    holder.checkBox.isChecked = false
                    if (adapter.getSelectedCount() == 0) {
                        adapter.selectionMode = false
                    }
                }
            }

            2 -> {
                if (adapter.listener.onNoteClick(position, item.id)) {
                    holder.checkBox.isChecked = true
                    if (adapter.getSelectedCount() > 0) {
                        adapter.selectionMode = true
                    }
                } else {
                    holder.checkBox.isChecked = false
                    if (adapter.getSelectedCount() == 0) {
                        adapter.selectionMode = false
                    }
                }
            }

            else -> {
                if (adapter.listener.onNoteClick(position, item.id)) {
                    holder.checkBox.isChecked = true
                    if (adapter.getSelectedCount() > 0) {
                        adapter.selectionMode = true
                    }
                } else {
                    holder.checkBox.isChecked = false
                    if (adapter.getSelectedCount() == 0) {
                        adapter.selectionMode = false
                    }
                }

            }
        }
    }
}
