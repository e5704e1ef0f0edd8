/*
 * A single click listener serves several buttons on the archive screen, and its action number
 * picks the behaviour: 0 leaves the screen, 1 toggles select-all, 2 unarchives the selected notes,
 * 3 asks for delete confirmation, and any other value locks or unlocks the selected notes. It
 * reads and changes the fragment's adapter, binding and view model, plus the shared
 * ArchiveFragment.selectionMode flag. After notes change, the code notifies the adapter,
 * re-observes the archive, updates the view state and then leaves selection mode. Unarchiving also
 * posts a delayed check for an empty list.
 */
package app.notes.list2

import androidx.navigation.fragment.findNavController
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.cache2.BundleFactory
import app.click.DispatchingClickListener
import app.notes2.NoteMainModel
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.presentation.screens.Archive.ArchiveFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

class ArchiveActionClickListener(val fragment: ArchiveFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The screen is popped only while the archive fragment is the current destination,
                // so a late tap cannot pop whatever screen has replaced it.
                if (fragment.findNavController().currentDestination?.id == R.id.archiveFragment) {
                    fragment.findNavController().popBackStack()
                }
            }
            1 -> {
                val btnText = fragment.binding.selectAllText.text
                // The button's label holds the toggle state. When it shows the select-all text,
                // every note in the current list is marked and the label switches to unselect-all.
                // Otherwise the selection is cleared and the label switches back.
                if (btnText == fragment.getString(R.string.select_all)) {
                    for (note in fragment.archiveAdapter.currentList) {
                        if (!note.selected) {
                            note.selected = true
                        }
                    }
                    fragment.archiveAdapter.inSelectionMode = true
                    fragment.archiveAdapter.notifyDataSetChanged()
                    fragment.archiveAdapter.notifyDataSetChanged()
                    fragment.binding.selectAllText.text = fragment.getString(R.string.unselect_all)
                } else {
                    fragment.archiveAdapter.clearSelection()
                    fragment.archiveAdapter.notifyDataSetChanged()
                    fragment.updateViewState()
                    fragment.binding.selectAllText.text = fragment.getString(R.string.select_all)
                }
            }
            // Actions 2 to 4 do nothing unless the screen is in selection mode with at least one
            // note selected.
            2 -> if (ArchiveFragment.selectionMode && fragment.archiveAdapter.getSelectedCount() > 0) {
                val selectedNotes = fragment.archiveAdapter.getSelectedNotes()
                for (noteModel in selectedNotes) {
                    fragment.viewModel.setArchived(noteModel.id, false)
                    // A note in "All Notes" refreshes only that count. A note in another category,
                    // for example "Work", refreshes both the "All Notes" and "Work" counts.
                    if (noteModel.myNoteCategory == "All Notes") {
                        fragment.viewModel.updateCategoryCount(noteModel.myNoteCategory)
                    } else {
                        fragment.viewModel.updateCategoryCount("All Notes")
                        fragment.viewModel.updateCategoryCount(noteModel.myNoteCategory)
                    }
                }
                Toast.makeText(fragment.requireContext(), "Note is removed from Archive!", Toast.LENGTH_SHORT).show()
                fragment.archiveAdapter.notifyDataSetChanged()
                fragment.observeArchivedNotes()

                fragment.updateViewState()
                fragment.exitSelectionMode()

                // After 500 ms, ArchiveEmptyStateRunnable action 1 leaves the screen if no
                // archived notes remain, or re-observes the list otherwise.
                Handler(Looper.getMainLooper()).postDelayed(ArchiveEmptyStateRunnable(fragment, 1), 500)
            }
            3 -> if (ArchiveFragment.selectionMode && fragment.archiveAdapter.getSelectedCount() > 0) {

                val dialogview = LayoutInflater.from(fragment.context).inflate(R.layout.delete_selected_notes_dialog, null)
                val builder = android.app.AlertDialog.Builder(fragment.context).setView(dialogview)
                val dialog = builder.create()
                // A transparent window, so only the dialog layout's own rounded background shows.
                dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
                // Back press can close the dialog without deleting anything.
                dialog.setCancelable(true)

                val cancel_notes_btn = dialogview.findViewById<SaadTextView>(R.id.cancel_notes_btn)
                val delet_notes_btn = dialogview.findViewById<SaadTextView>(R.id.delete_notes_btn)
                cancel_notes_btn.setOnClickListener(DialogDismissListener(dialog, 0))
                // Cancel closes the dialog through DialogDismissListener. Delete passes code 5,
                // the fragment and the dialog to DispatchingClickListener.
                delet_notes_btn.setOnClickListener(DispatchingClickListener(5, fragment, dialog))
            }
            else -> if (ArchiveFragment.selectionMode && fragment.archiveAdapter.getSelectedCount() > 0) {
                val selectedNotes: List<NoteMainModel> = fragment.archiveAdapter.getSelectedNotes()
                val pin =
                    PreferenceUtils.getStringPreference(fragment.requireContext(), 0, "pincode", "")
                if (pin.isNullOrEmpty()) {
                    // No PIN set yet: ask the user to create one first.
                    fragment.findNavController().navigate(R.id.action_archiveFragment_to_pinLockFragment, BundleFactory.bundleOf(Pair("fromArchive", true),
                            Pair("lockStatus", false)),
                        null)
                } else {
                    for (note in selectedNotes) {
                        // The lockText label sets the direction: if it reads "Lock" in any letter
                        // case, every selected note is locked, and any other text unlocks them.
                        if (fragment.binding.lockText.text.toString().equals("Lock", ignoreCase = true)) {
                            fragment.viewModel.setLocked(note.id, true)
                        } else {
                            fragment.viewModel.setLocked(note.id, false)
                        }
                    }
                }

                // These refresh steps also run after the PIN-setup navigation branch, so selection
                // mode is left either way.
                fragment.archiveAdapter.notifyDataSetChanged()
                fragment.observeArchivedNotes()
                fragment.updateViewState()

                fragment.exitSelectionMode()
                fragment.observeArchivedNotes()
            }
        }
    }
}
