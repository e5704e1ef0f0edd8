package app.notes.list

import android.view.View

/**
 * A tap on the row's select overlay: the same as a tap on the note (ItemClickListener), for the
 * note now at the row's position.
 */
class OverlayClickListener(val position: Int, val adapter: NoteListAdapter, val holder: NoteViewHolder) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position < 0 || position >= adapter.currentList.size) return
        ItemClickListener(adapter, position, adapter.currentList[position], holder, 0).onClick(view)
    }
}
