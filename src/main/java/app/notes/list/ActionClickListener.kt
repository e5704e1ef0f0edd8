package app.notes.list

import android.view.View
import android.widget.ImageView

/**
 * The row buttons of the home list, told to the screen through the adapter's listener: type 0 pin
 * (onLoadFailure), 1 favourite (onLoadSuccess), 2 more and 4 menu (the note options popup at the
 * tapped button, loadImageInto), 3 archive (onLoadStart). Stale positions are ignored.
 */
class ActionClickListener(val position: Int, val adapter: NoteListAdapter, val type: Int) :
    View.OnClickListener {

    /** The menu button: type 4. */
    constructor(adapter: NoteListAdapter, position: Int) : this(position, adapter, 4)

    override fun onClick(view: View) {
        if (position < 0 || position >= adapter.currentList.size) return
        val note = adapter.currentList[position]
        val listener = adapter.listener
        when (type) {
            0 -> listener.onLoadFailure(note)
            1 -> listener.onLoadSuccess(note)
            3 -> listener.onLoadStart(note)
            else -> listener.loadImageInto(note, note.id, view as ImageView)
        }
    }
}
