/*
 * Routes a click on a list row to the adapter that built it: `type` picks how `target` is cast and
 * which listener gets the row. Types 0, 2 and 3 look up the item by position and ignore positions
 * outside the current list, while type 1 and any other type pass the raw position to a font
 * listener.
 */
package ad.parsing

import android.view.View
import app.favourite.entry.NoteListAdapter
import app.notes.list2.NoteListAdapter as NotesListAdapter
import app.notefont.FontListAdapter
import app.fonts.FontAdapter
import app.logging.DebugLog

/**
 * position is fixed at construction, so a click acts on whatever item sits at that index when it
 * happens.
 */
class ClickListener(val target: Any, val position: Int, val type: Int) : View.OnClickListener {
    /**
     * Takes the position first and fixes type 3 for a NoteListAdapter target.
     */
    constructor(position: Int, target: NoteListAdapter) : this(target, position, 3)
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val tokenListAdapter = target as TokenListAdapter

                // Out-of-range positions are ignored; the handler is held weakly, so a cleared
                // reference drops the click.
                if (position >= 0 &&
                    position < tokenListAdapter.items.size) {
                    val nameCountPair = tokenListAdapter.items[position]
                    tokenListAdapter.handlerRef.get()?.onActionClick(nameCountPair)
                }
            }
            1 -> {
                val fontListAdapter = target as FontListAdapter
                fontListAdapter.listener.onFontSelected(position)
            }
            2 -> {
                    val noteListAdapter2 = target as NotesListAdapter
                    // Logs before the bounds check, so out-of-range clicks are still logged.
                    DebugLog.log(
                        noteListAdapter2,
                        "archivedClicked:" + position + ":" + noteListAdapter2.currentList.size
                    )
                    if (position >= 0 && position < noteListAdapter2.currentList.size) {
                        val note = noteListAdapter2.currentList[position]
                        // toggleArchive is the archive screen's unarchive handler.
                        noteListAdapter2.listener.toggleArchive(note)
                    }
                }
            3 -> {
                val noteListAdapter = target as NoteListAdapter
                if (position >= 0 && position < noteListAdapter.currentList.size) {
                    val note = noteListAdapter.currentList[position]
                    // toggleFavourite is the favourites screen's unfavourite handler.
                    noteListAdapter.listener.toggleFavourite(note)
                }
            }
            else -> {
                // Any type other than 0 to 3 treats target as a FontAdapter.
                val fontAdapter = target as FontAdapter
                fontAdapter.listener.onFontSelected(position)
            }
        }
    }
}
