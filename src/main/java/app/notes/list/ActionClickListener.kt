package app.notes.list

import android.view.View
import android.widget.ImageView

/**
 * The row buttons of the home list, told to the screen through the adapter's listener: type 0 pin
 * (togglePin), 1 favourite (toggleFavourite), 2 more and 4 menu (the note options popup at the
 * tapped button, showNoteOptions), 3 archive (toggleArchive). They act on the note bound to the row,
 * which stays right while the row only moves and its position changes.
 */
class ActionClickListener(val position: Int, val adapter: NoteListAdapter, val type: Int) :
    View.OnClickListener {

    /** The menu button: type 4. */
    constructor(adapter: NoteListAdapter, position: Int) : this(position, adapter, 4)

    private val boundNote = adapter.currentList.getOrNull(position)

    override fun onClick(view: View) {
        val note = boundNote ?: return
        val listener = adapter.listener
        when (type) {
            0 -> listener.togglePin(note)
            1 -> listener.toggleFavourite(note)
            3 -> listener.toggleArchive(note)
            else -> listener.showNoteOptions(note, note.id, view as ImageView)
        }
    }
}
