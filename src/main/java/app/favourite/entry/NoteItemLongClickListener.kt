/*
 * Handles a long press on a note row: onNoteLongClick on the adapter's listener decides whether
 * the note becomes selected, and the checkbox state, its visibility and the adapter's
 * selectionMode flag follow that result. Every action value runs the same steps.
 */
package app.favourite.entry

import android.view.View
import app.notes2.NoteMainModel
import app.billing2.ViewUtils

class NoteItemLongClickListener(
    private val adapter: NoteListAdapter,
    private val position: Int,
    private val item: NoteMainModel,
    private val holder: NoteViewHolder,
    private val action: Int,
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        return when (action) {
            0 -> {
                // The listener is given only the position, not the note id as on the tap path.
                if (adapter.listener.onNoteLongClick(position)) {
                    holder.mainCheckbox.isChecked = true
                    // Unlike the click path, selection mode follows onNoteLongClick directly, whatever
                    // selectedCount is.
                    adapter.selectionMode = true
                    // A locked note still becomes selected, but its checkbox is not made visible
                    // here.
                    if (!item.isLocked) {
                        ViewUtils.show(holder.mainCheckbox)
                    }
                } else {
                    // Deselecting clears the box, leaves selection mode and hides the checkbox,
                    // whether or not the note is locked.
                    holder.mainCheckbox.isChecked = false
                    adapter.selectionMode = false
                    ViewUtils.hide(holder.mainCheckbox)
                }
                // Returning true marks the long press as consumed, so Android does not also
                // deliver a regular click for the same press.
                true
            }

            1 -> {
                if (adapter.listener.onNoteLongClick(position)) {
                    holder.mainCheckbox.isChecked = true
                    adapter.selectionMode = true
                    if (!item.isLocked) {
                        ViewUtils.show(holder.mainCheckbox)
                    }
                } else {
                    holder.mainCheckbox.isChecked = false
                    adapter.selectionMode = false
                    ViewUtils.hide(holder.mainCheckbox)
                }
                true
            }

            else -> {
                if (adapter.listener.onNoteLongClick(position)) {
                    holder.mainCheckbox.isChecked = true
                    adapter.selectionMode = true
                    if (!item.isLocked) {
                        ViewUtils.show(holder.mainCheckbox)
                    }
                } else {
                    holder.mainCheckbox.isChecked = false
                    adapter.selectionMode = false
                    ViewUtils.hide(holder.mainCheckbox)
                }
                true
            }
        }
    }
}
