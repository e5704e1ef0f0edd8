/*
 * Turns a tap on a note row into a selection toggle: onNoteClick on the adapter's listener reports
 * whether the note is now checked, and the row checkbox and the adapter's selectionMode flag are
 * set to match. Every action value runs this same toggle, and action 1 also logs the click.
 */
package app.favourite.entry

import android.view.View
import app.logging.DebugLog
import app.notes2.NoteMainModel

class NoteItemClickListener(
    private val adapter: NoteListAdapter,
    private val position: Int,
    private val item: NoteMainModel,
    private val holder: NoteViewHolder,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // onNoteClick runs before selectedCount is read, so the count below already
                // reflects this tap.
                val isNoteChecked = adapter.listener.onNoteClick(position, item.id)
                if (isNoteChecked) {
                    holder.mainCheckbox.isChecked = true
                    // A tap that checks the first note makes the count 1 and turns selection mode
                    // on.
                    if (adapter.getSelectedCount() > 0) adapter.selectionMode = true
                } else {
                    holder.mainCheckbox.isChecked = false
                    // Selection mode is switched off only once nothing is selected; with three
                    // notes selected, unchecking one leaves it on.
                    if (adapter.getSelectedCount() == 0) adapter.selectionMode = false
                }
            }

            1 -> {
                // The entry is logged against the adapter instance before the toggle runs.
                DebugLog.log(adapter, "NOTE CLICKED")

                val isNoteChecked = adapter.listener.onNoteClick(position, item.id)
                if (isNoteChecked) {
                    holder.mainCheckbox.isChecked = true
                    if (adapter.getSelectedCount() > 0) adapter.selectionMode = true
                } else {
                    holder.mainCheckbox.isChecked = false
                    if (adapter.getSelectedCount() == 0) adapter.selectionMode = false
                }
            }

            2 -> {
                val isNoteChecked = adapter.listener.onNoteClick(position, item.id)
                if (isNoteChecked) {
                    holder.mainCheckbox.isChecked = true
                    if (adapter.getSelectedCount() > 0) adapter.selectionMode = true
                } else {
                    holder.mainCheckbox.isChecked = false
                    if (adapter.getSelectedCount() == 0) adapter.selectionMode = false
                }
            }

            else -> {
                val isNoteChecked = adapter.listener.onNoteClick(position, item.id)
                if (isNoteChecked) {
                    holder.mainCheckbox.isChecked = true
                    if (adapter.getSelectedCount() > 0) adapter.selectionMode = true
                } else {
                    holder.mainCheckbox.isChecked = false
                    if (adapter.getSelectedCount() == 0) adapter.selectionMode = false
                }
            }
        }
    }
}
