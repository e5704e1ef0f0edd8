/*
 * Handles clicks on a note's popup menu in the home list and on the duplicate action in the note
 * editor. The public constructors choose the action. The home one passes its own actionId to
 * toggle favourite, pin or archive, or to lock the note, then dismisses the popup. The editor one
 * always uses 4. That action stores the duplicate's id in a companion field of the screen the
 * editor was opened from, pops back to that screen, and dismisses the dialog.
 */
package app.home

import app.logging.DebugLog
import android.app.Dialog
import android.util.Log
import android.view.View
import androidx.navigation.NavDestination
import app.notes.list2.HiltScreenFragment
import app.notes2.NoteMainModel
import com.notepad.color.note.keepnotes.onenote.R
import app.viewbinding.ViewBindingUtils
import srk.apps.llc.newnotepad.presentation.screens.Archive.ArchiveFragment
import srk.apps.llc.newnotepad.presentation.screens.favourite.FavouriteFragment
import srk.apps.llc.newnotepad.presentation.screens.home.HomeCategoriesFragment
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.presentation.screens.search.SearchFragment

/**
 * payload is the note for actions 0–3 and the dialog for action 4. Only the secondary constructors
 * can create instances.
 */
class NoteActionClickListener private constructor(
    private val actionId: Int,
    private val fragment: HiltScreenFragment,
    private val payload: Any,
    private val duplicateId: Long
) : View.OnClickListener {

    /**
     * actionId must be 0–3. Any other value reaches the else branch, whose cast to NoteFragment
     * throws for a HomeCategoriesFragment.
     */
    constructor(fragment: HomeCategoriesFragment, note: NoteMainModel, duplicateId: Long, actionId: Int) :
            this(actionId, fragment, note, duplicateId)

    /**
     * Action 4 is not matched by any numbered branch, so it always reaches the else branch.
     */
    constructor(fragment: NoteFragment, duplicateId: Long, dialog: Dialog) : this(4, fragment, dialog, duplicateId)

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                val frag = fragment as HomeCategoriesFragment
                val note = payload as NoteMainModel

                frag.toggleFavourite(note)
                frag.popupWindow?.dismiss()
            }
            1 -> {
                val frag = fragment as HomeCategoriesFragment
                val note = payload as NoteMainModel
                frag.togglePin(note)
                frag.popupWindow?.dismiss()

            }
            2 -> {
                val frag = fragment as HomeCategoriesFragment
                val note = payload as NoteMainModel

                frag.toggleArchive(note)
                frag.popupWindow?.dismiss()

            }
            3 -> {
                val frag = fragment as HomeCategoriesFragment
                val note = payload as NoteMainModel
                // Logs the lock state before lockNote changes it.
                DebugLog.log(fragment,"isLockedCheckHomeFragment --- "+note.isLocked)

                frag.lockNote(note)
                frag.popupWindow?.dismiss()

            }
            else -> {
                val frag = fragment as NoteFragment
                val dialog = payload as Dialog

               DebugLog.log(fragment,"duplicateDebug1 ${frag.noteIdFromFavArchive}:::${frag.isFavorite}:::${frag.isArchived}")

                // A value of -1 means the editor was not opened from the favourites or archive
                // list.
                val currentNoteId = frag.noteIdFromFavArchive
                // Search opens the editor with "isSearch"; the favourites and archive lists with
                // "fromFav" / "fromArchive" (NoteFragment.onCreate reads those two).
                val fromSearch = frag.arguments?.getBoolean("isSearch", false) == true
                // The home route is taken only when no other origin applies: no fav/archive id,
                // not a favourite, not archived, and not from search.
                if (currentNoteId == -1L && !frag.isFavorite && !frag.isArchived && !fromSearch) {

                    ViewBindingUtils.findNavController(fragment)?.let { navController ->
                        val currentDestination: NavDestination? = navController.currentDestination
                        // Checking the destination keeps a repeated tap from popping a second
                        // screen once the editor has already been left.
                        if (currentDestination?.id == R.id.noteFragment) {
                            // safe: we are still on NoteFragment
                            Log.d("myduplicateIdforHOME", "duplicate: ${duplicateId}")

                            // Not opened from search, so duplicateId is stored on
                            // HomeCategoriesFragment. The id travels through a companion field,
                            // not a navigation argument.
                            HomeCategoriesFragment.pendingNoteId = duplicateId
                            Log.i("checkPostions", "saveNote:6 ")
                            // A second findNavController lookup is made here. If it returns null,
                            // nothing is popped, although pendingNoteId is already set.
                            ViewBindingUtils.findNavController(fragment)?.popBackStack()
                        }
                    }

                } else {
                    ViewBindingUtils.findNavController(fragment)?.let { navController ->
                        val currentDestination: NavDestination? = navController.currentDestination
                        if (currentDestination?.id == R.id.noteFragment) {
                            // safe: we are still on NoteFragment
                            Log.d("myduplicateIdforFAVO", "duplicate: ${duplicateId}")

                            // The flags are tested in order and the first true one wins. If none
                            // is true, nothing is stored, but popBackStack() is still called.
                            if (frag.isFavorite) {
                                Log.d("myduplicateIdforFAVO", "isFavorite: ${duplicateId}")

                                // Opened from the archive list, the id is stored on
                                // ArchiveFragment, and otherwise on FavouriteFragment. The branch
                                // below applies the same split.
                                when (frag.navigateFromArchive){
                                    true ->{
                                        ArchiveFragment.duplicateNoteId = duplicateId
                                    }else->{
                                        FavouriteFragment.duplicateNoteId = duplicateId
                                    }
                                }

                            } else if(frag.isArchived){
                                Log.d("myduplicateIdforFAVO", "isArchive: ${duplicateId}")

                                // navigateFromArchive decides the target screen whether the note
                                // is a favourite or archived. An archived note opened from
                                // favourites therefore stores its id on FavouriteFragment.
                                when (frag.navigateFromArchive){
                                    true ->{
                                        ArchiveFragment.duplicateNoteId = duplicateId
                                    }else->{
                                        FavouriteFragment.duplicateNoteId = duplicateId
                                    }
                                }

                            }else if(fromSearch){
                                Log.d("myduplicateIdforFAVO", "isSearch: ${duplicateId}")
                                // A search-origin note only reaches this branch when it is neither
                                // a favourite nor archived, because those flags are tested first.
                                SearchFragment.pendingNoteId = duplicateId

                            }
                            Log.i("checkPostions", "saveNote:7 ")
                            // The stack is popped whether or not one of the flags stored an id.
                            ViewBindingUtils.findNavController(fragment)?.popBackStack()

                        }
                    }

                }

                // The dialog is dismissed in every case, even when no navigation happened because
                // the controller was null or the destination had changed.
                dialog.dismiss()
            }
        }
    }
}
