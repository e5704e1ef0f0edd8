package app.notes.list

import android.view.View
import app.notes2.NoteMainModel

/**
 * A tap on a home row (type 0 content area, 1 checkbox, 2 background, 3 blur; all take the same
 * steps). The screen's onNoteClick opens the note, or in selection mode toggles it and answers
 * its new state, which the checkbox shows; selection mode follows the selected count.
 */
class ItemClickListener(
    val owner: NoteListAdapter,
    val position: Int,
    val item: NoteMainModel,
    val holder: NoteViewHolder,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (owner.listener.onNoteClick(holder.bindingAdapterPosition, item.id)) {
            holder.checkBox.isChecked = true
            if (owner.getSelectedCount() > 0) owner.selectionMode = true
        } else {
            holder.checkBox.isChecked = false
            if (owner.getSelectedCount() == 0) owner.selectionMode = false
        }
    }
}
