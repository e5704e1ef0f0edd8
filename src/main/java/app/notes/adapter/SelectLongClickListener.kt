/*
 * Toggles a note's selection on a long press, setting the checkbox, its marked look and the
 * adapter's selection mode from what the listener's onNoteLongClick returns. Position and holder
 * are fixed when the listener is created.
 */
package app.notes.adapter

import android.view.View
import app.notes2.NoteMainModel
import app.billing2.ViewUtils

// Several long-click sources share the same selection toggle; mode tells them apart.
class SelectLongClickListener(
    val adapter: NoteAdapter,
    val position: Int,
    val item: NoteMainModel,
    val holder: NoteViewHolder,
    val mode: Int
) : View.OnLongClickListener {
    /**
     * A long press sets the state outright from onNoteLongClick and never checks the selected count, so
     * selection mode follows this row alone.
     */
    override fun onLongClick(v: View?): Boolean {
        // Every branch runs the same steps, so mode does not change the outcome.
        when(mode) {
            0 -> {
                if (adapter.listener.onNoteLongClick(position)) {
                    holder.checkBox.isChecked = true
                    adapter.selectionMode = true
                    // The checked state and the ViewUtils marking change together here, unlike the
                    // plain click, which sets only isChecked.
                    ViewUtils.markSelected(holder.checkBox)
                } else {
                    holder.checkBox.isChecked = false
                    adapter.selectionMode = false
                    ViewUtils.markUnselected(holder.checkBox)
                }
            }
            1 -> {
                if (adapter.listener.onNoteLongClick(position)) {
                    holder.checkBox.isChecked = true
                    adapter.selectionMode = true
                    ViewUtils.markSelected(holder.checkBox)
                } else {
                    holder.checkBox.isChecked = false
                    adapter.selectionMode = false
                    ViewUtils.markUnselected(holder.checkBox)
                }
            }
            else -> {
                if (adapter.listener.onNoteLongClick(position)) {
                    holder.checkBox.isChecked = true
                    adapter.selectionMode = true
                    ViewUtils.markSelected(holder.checkBox)
                } else {
                    holder.checkBox.isChecked = false
                    adapter.selectionMode = false
                    ViewUtils.markUnselected(holder.checkBox)
                }
            }
        }
        // Returning true consumes the long press, so Android does not also deliver an ordinary
        // click for the same gesture.
        return true
    }
}
