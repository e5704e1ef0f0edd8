/*
 * Handles one entry of a note's popup menu: the action code picks favourite (0), pin (1), archive
 * (2) or lock (any other value), and each branch then dismisses the fragment's popup window.
 */
package app.search.entry

import android.view.View
import app.notes2.NoteMainModel
import srk.apps.llc.newnotepad.presentation.screens.search.SearchFragment

class NoteMenuClickListener(
    private val fragment: SearchFragment,
    private val note: NoteMainModel,
    private val selectedNoteId: Long,
    private val action: Int
    ) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            0 -> {
                fragment.toggleFavourite(note)
                fragment.popupWindow?.dismiss()
            }
            1 -> {
                fragment.togglePin(note)
                fragment.popupWindow?.dismiss()
            }
            2 -> {
                fragment.toggleArchive(note)
                fragment.popupWindow?.dismiss()
            }
            else -> {
                // Any code outside 0 to 2, including negative values, falls through to locking the
                // note.
                fragment.lockNote(note)
                fragment.popupWindow?.dismiss()
            }
        }
    }

}
