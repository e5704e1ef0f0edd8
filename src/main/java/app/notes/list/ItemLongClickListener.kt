package app.notes.list

import android.view.View
import app.billing2.ViewUtils
import app.notes2.NoteMainModel

/**
 * Long press on a home row (type 0 background, 1 content area, 2 blur; all take the same steps).
 * The screen's onNoteLongClick enters or leaves selection mode; a locked note's box stays hidden.
 */
class ItemLongClickListener(
    val owner: NoteListAdapter,
    val position: Int,
    val item: NoteMainModel,
    val holder: NoteViewHolder,
    val type: Int
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        if (owner.listener.onNoteLongClick(holder.bindingAdapterPosition)) {
            holder.checkBox.isChecked = true
            owner.selectionMode = true
            if (!item.isLocked) ViewUtils.show(holder.checkBox)
        } else {
            holder.checkBox.isChecked = false
            owner.selectionMode = false
            ViewUtils.hide(holder.checkBox)
        }
        // Consumed, so the row's click does not also fire.
        return true
    }
}
