package app.home

import app.logging.DebugLog
import android.app.Dialog
import android.util.Log
import android.view.View
import app.navigation.c0_2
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
 * One listener type serves several actions, and actionId decides how fragment and payload are
 * cast. Branches 0 to 3 expect a HomeCategoriesFragment with a NoteMainModel, and every other id
 * expects a NoteFragment with a Dialog.
 */
class NoteActionClickListener private constructor(
    private val actionId: Int,
    private val fragment: HiltScreenFragment,
    private val payload: Any,
    private val duplicateId: Long
) : View.OnClickListener {

    /**
     * actionId must be 0 to 3 here, because any other value reaches the else branch, which casts
     * to NoteFragment and Dialog.
     */
    constructor(fragment: HomeCategoriesFragment, note: NoteMainModel, duplicateId: Long, actionId: Int) :
            this(actionId, fragment, note, duplicateId)

    /**
     * This constructor always passes 4, so it always takes the else branch.
     */
    constructor(fragment: NoteFragment, duplicateId: Long, dialog: Dialog) : this(4, fragment, dialog, duplicateId)

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                val frag = fragment as HomeCategoriesFragment
                val note = payload as NoteMainModel

                // popupWindow is nullable, so the dismiss is skipped when no popup is held.
                frag.onLoadSuccess(note)
                frag.popupWindow?.dismiss()
            }
            1 -> {
                val frag = fragment as HomeCategoriesFragment
                val note = payload as NoteMainModel
                frag.onLoadFailure(note)
                frag.popupWindow?.dismiss()

            }
            2 -> {
                val frag = fragment as HomeCategoriesFragment
                val note = payload as NoteMainModel

                frag.onLoadStart(note)
                frag.popupWindow?.dismiss()

            }
            3 -> {
                val frag = fragment as HomeCategoriesFragment
                val note = payload as NoteMainModel
                DebugLog.log(fragment,"isLockedCheckHomeFragment --- "+note.isLocked)

                frag.onLoadCancelled(note)
                frag.popupWindow?.dismiss()

            }
            else -> {
                val frag = fragment as NoteFragment
                val dialog = payload as Dialog

               DebugLog.log(fragment,"duplicateDebug1 ${frag.noteIdFromFavArchive}:::${frag.isFavorite}:::${frag.showRecordAudioDialog}")

                val currentNoteId = frag.noteIdFromFavArchive
                // The plain path needs noteIdFromFavArchive to be -1 and all three flags to be
                // false. If any of these differs, the else branch below chooses where duplicateId
                // goes.
                if (currentNoteId == -1L && !frag.isFavorite && !frag.showRecordAudioDialog && !frag.formatDuration) {

                    ViewBindingUtils.findNavController(fragment)?.let { navController ->
                        val currentDestination: c0_2? = navController.f()
                        if (currentDestination?.j == R.id.noteFragment) {
                            // safe: we are still on NoteFragment
                            Log.d("myduplicateIdforHOME", "duplicate: ${duplicateId}")

                            // A tabIndex of 0 stores duplicateId on HomeCategoriesFragment, and
                            // any other value stores it on SearchFragment. The id travels through
                            // a companion field, not a navigation argument.
                            when(HomeCategoriesFragment.sharedState.tabIndex){
                                0->{
                                    HomeCategoriesFragment.pendingNoteId = duplicateId
                                }else->{
                                    SearchFragment.pendingNoteId = duplicateId
                                }
                            }
                            Log.i("checkPostions", "saveNote:6 ")
                            ViewBindingUtils.findNavController(fragment)?.k()
                        }
                    }

                } else {
                    ViewBindingUtils.findNavController(fragment)?.let { navController ->
                        val currentDestination: c0_2? = navController.f()
                        if (currentDestination?.j == R.id.noteFragment) {
                            // safe: we are still on NoteFragment
                            Log.d("myduplicateIdforFAVO", "duplicate: ${duplicateId}")

                            // The flags are tested in order and the first true one wins. If none
                            // is true, nothing is stored, but k() is still called.
                            if (frag.isFavorite) {
                                Log.d("myduplicateIdforFAVO", "isFavorite: ${duplicateId}")

                                // A sourceType of 28 stores the id on ArchiveFragment, and any
                                // other value stores it on FavouriteFragment. The branch below
                                // applies the same split but reads ArchiveFragment.sourceType.
                                when (FavouriteFragment.Companion.sourceType){
                                    28 ->{
                                        ArchiveFragment.duplicateNoteId = duplicateId
                                    }else->{
                                        FavouriteFragment.duplicateNoteId = duplicateId
                                    }
                                }

                            } else if(frag.showRecordAudioDialog){
                                Log.d("myduplicateIdforFAVO", "isArchive: ${duplicateId}")

                                when (ArchiveFragment.Companion.sourceType){
                                    28 ->{
                                        ArchiveFragment.duplicateNoteId = duplicateId
                                    }else->{
                                        FavouriteFragment.duplicateNoteId = duplicateId
                                    }
                                }

                            }else if(frag.formatDuration){
                                Log.d("myduplicateIdforFAVO", "isSearch: ${duplicateId}")
                                when(SearchFragment.companion.tabIndex){
                                    0->{
                                        HomeCategoriesFragment.pendingNoteId = duplicateId
                                    }else->{
                                    SearchFragment.pendingNoteId = duplicateId
                                }
                                }

                            }
                            Log.i("checkPostions", "saveNote:7 ")
                            ViewBindingUtils.findNavController(fragment)?.k()

                        }
                    }

                }

                // The dialog is dismissed on every path, even when no nav controller is found or
                // the destination check fails.
                dialog.dismiss()
            }
        }
    }
}
