/*
 * Handles long presses on note rows, and all three branches of type run identical steps. The
 * listener's onNoteLongClick answer decides the outcome: true checks the box, turns selection mode
 * on and shows the checkbox for unlocked notes; false unchecks it, turns selection mode off and
 * hides it. The press is always reported as handled.
 */
package app.notes.list2

import android.view.View
import app.notes2.NoteMainModel
import app.billing2.ViewUtils

class ItemLongClickListener(
    val owner: NoteListAdapter,
    val position: Int,
    val item: NoteMainModel,
    val holder: NoteViewHolder,
    val type: Int
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        when (type) {
            0 -> {
                val listener = owner.listener
                val id = item.id
                // Unlike the click handler, selection mode here follows the listener's answer
                // directly, not the adapter's selected count.
                if (listener.onNoteLongClick(position)) {
                    holder.checkBox.isChecked = true
                    owner.inSelectionMode = true
                    // A locked note is still checked, but its checkbox keeps whatever visibility
                    // it already had.
                    if (!item.isLocked) ViewUtils.show(holder.checkBox)
                } else {
                    holder.checkBox.isChecked = false
                    owner.inSelectionMode = false
                    ViewUtils.hide(holder.checkBox)
                }
            }
            1 -> {
                val listener = owner.listener
                val id = item.id
                if (listener.onNoteLongClick(position)) {
                    holder.checkBox.isChecked = true
                    owner.inSelectionMode = true
                    if (!item.isLocked) ViewUtils.show(holder.checkBox)
                } else {
                    holder.checkBox.isChecked = false
                    owner.inSelectionMode = false
                    ViewUtils.hide(holder.checkBox)
                }
            }
            else -> {
                val listener = owner.listener
                val id = item.id
                if (listener.onNoteLongClick(position)) {
                    holder.checkBox.isChecked = true
                    owner.inSelectionMode = true
                    if (!item.isLocked) ViewUtils.show(holder.checkBox)
                } else {
                    holder.checkBox.isChecked = false
                    owner.inSelectionMode = false
                    ViewUtils.hide(holder.checkBox)
                }
            }
        }
        // Returning true consumes the long press, so Android does not also deliver a click for it.
        return true
    }
}
