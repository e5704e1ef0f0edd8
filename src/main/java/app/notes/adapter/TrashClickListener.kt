/*
 * Handles clicks on the trash screen, choosing its behaviour by the action code fixed at
 * construction. Code 1 toggles select-all, 0 navigates back, 2 restores the selected notes, and
 * any other code asks the user to confirm permanent deletion. Every branch works through the
 * TrashFragment's binding, adapter or view model. Branches 1, 2 and the default also share the
 * static TrashFragment.inSelectionMode flag: branch 1 sets it, and restore and delete do nothing
 * unless it is true and at least one item is selected.
 */
package app.notes.adapter

import app.encoding.AnalyticsLogger

import androidx.navigation.fragment.findNavController
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import app.click.DispatchingClickListener
import app.notes.list2.DialogDismissListener
import app.notes2.NoteMainModel
import app.billing2.ViewUtils
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.trash.TrashFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

class TrashClickListener(
    val trashFragment: TrashFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (action) {

            1 -> {

                // The label currently shown picks the direction: if it reads select_all, every
                // item gets selected; otherwise the selection is cleared.
                if (trashFragment.binding.selectAllText.text ==
                    trashFragment.getString(R.string.select_all)) {

                    val items = trashFragment.trashAdapter.getCurrentList()

                    // Items that are already selected are left as they are, so afterwards every
                    // item in the current list is selected.
                    items.forEach { item ->

                        if (!(item as NoteMainModel).selected) {

                            item.selected = true
                        }
                    }

                    trashFragment.trashAdapter.selectionMode = true

                    trashFragment.trashAdapter.notifyDataSetChanged()

                    trashFragment.trashAdapter.notifyDataSetChanged()

                    // The label flips to unselect_all, so the next click takes the clearing
                    // branch.
                    trashFragment.binding.selectAllText.text =
                        trashFragment.getString(R.string.unselect_all)

                } else {

                    // After clearing, updateUi refreshes the fragment, and the label flips back so
                    // the next click selects again.
                    trashFragment.trashAdapter.clearSelection()

                    trashFragment.trashAdapter.notifyDataSetChanged()

                    trashFragment.updateUi()

                    trashFragment.binding.selectAllText.text =
                        trashFragment.getString(R.string.select_all)

                }

                // Selection mode stays on only while something is selected
                if (trashFragment.trashAdapter.getSelectedCount() == 0) {

                    // With an empty list, even select all leaves the count at 0, so the bar hides
                    // and the mode turns off even though the label now reads unselect_all.
                    ViewUtils.hide(trashFragment.binding.selectionBar)

                    TrashFragment.inSelectionMode = false

                } else {

                    TrashFragment.inSelectionMode = true

                    ViewUtils.show(trashFragment.binding.selectionBar)
                }
            }

            0 -> {

                // Go back only while the trash screen is the current destination
                if (trashFragment.findNavController().currentDestination?.id == R.id.trashFragment) {

                    trashFragment.findNavController().popBackStack()
                }
            }

            2 -> {

                // The event is logged on every click of this action, even when nothing is
                // restored.
                AnalyticsLogger.logEvent("note_restored_from_trash")

                if (TrashFragment.inSelectionMode) {

                    if (trashFragment.trashAdapter.getSelectedCount() > 0) {

                        val selected = trashFragment.trashAdapter.getCheckedItems() as ArrayList<NoteMainModel>

                        // Take each note out of the trash and refresh its category and "All Notes"
                        selected.forEach { note ->

                            trashFragment.viewModel.setTrashed(note.id, false)

                            // A note in a category other than "All Notes" refreshes both that
                            // category and "All Notes". A note already in "All Notes" refreshes it
                            // only once.
                            if (note.myNoteCategory != "All Notes") {

                                trashFragment.viewModel.refreshCategory(note.myNoteCategory)
                                trashFragment.viewModel.refreshCategory("All Notes")
                            } else {

                                trashFragment.viewModel.refreshCategory("All Notes")
                            }
                        }

                        // TrashActionRunnable with code 1 runs on the main looper 500 ms later,
                        // which is after exitSelectionMode below has already run.
                        Handler(Looper.getMainLooper()).postDelayed(
                            TrashActionRunnable(
                                trashFragment,
                                1
                            ), 500
                        )

                        trashFragment.exitSelectionMode()
                    }
                }
            }

            else -> {

                // The event is logged before any checks, so it is recorded even when no dialog
                // opens.
                AnalyticsLogger.logEvent("note_permanently_deleted")

                if (TrashFragment.inSelectionMode) {

                    if (trashFragment.trashAdapter.getSelectedCount() > 0) {

                        val dialogView: View = LayoutInflater.from(trashFragment.context)
                            .inflate(R.layout.delete_selected_notes_dialog, null)

                        val deleteNotesDialog: AlertDialog =
                            AlertDialog.Builder(trashFragment.context)
                                .setView(dialogView)
                                .create()

                        // The transparent background is applied only when the dialog has a window.
                        if (deleteNotesDialog.window != null) {

                            deleteNotesDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        }

                        deleteNotesDialog.show()

                        // The dialog is cancelable, so besides the cancel button the user can
                        // dismiss it through the standard cancel gestures.
                        deleteNotesDialog.setCancelable(true)

                        val cancelNotes = dialogView
                            .findViewById<SaadTextView>(R.id.cancel_notes_btn)

                        val deleteNotes =
                            dialogView.findViewById<SaadTextView>(R.id.delete_notes_btn)

                        // The cancel button closes the dialog through DialogDismissListener with
                        // code 6.
                        cancelNotes.setOnClickListener(
                            DialogDismissListener(deleteNotesDialog, 6)
                        )

                        // The delete button passes the fragment and the dialog to
                        // DispatchingClickListener with code 16. This branch deletes nothing
                        // itself.
                        deleteNotes.setOnClickListener(
                            DispatchingClickListener(16,trashFragment,  deleteNotesDialog)
                        )
                    }
                }
            }
        }
    }
}
