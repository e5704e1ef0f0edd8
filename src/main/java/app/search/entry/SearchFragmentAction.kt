/*
 * Runs one search-screen task chosen by a fixed action code. Code 0 opens the keyboard, 1 handles
 * a tap on the search field, 2 toggles select-all, and any other code asks for confirmation before
 * deleting the selected notes. Every branch works through the fragment's binding and adapter and
 * the companion selectMode flag. Branches 1 and 2 refresh the selected-count label from the
 * adapter after changing the selection, so the label and the adapter stay in step.
 */
package app.search.entry

import app.logging.DebugLog
import android.app.AlertDialog
import android.view.LayoutInflater
import app.click.DispatchingClickListener
import app.notes.list2.DialogDismissListener
import app.ui.DialogHelpers
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.search.SearchFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

class SearchFragmentAction(
    private val fragment: SearchFragment,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        when(action){
            0 -> {
                fragment.openKeyboard()
            }
            1 -> {
                // The host activity is cast to MainActivity to lock its drawer; when the fragment
                // has no activity, this step is skipped.
                fragment.activity?.let { (it as MainActivity).lockDrawer() }
                val clearSelection = SearchFragment.selectMode
                // Tapping the search field while in select mode ends that mode. The flag is
                // cleared, the adapter drops every selection and redraws, and the count label is
                // refreshed.
                if (clearSelection) {
                    SearchFragment.selectMode = false
                    DebugLog.log(fragment, "checkCurrentListSizeSearchFragment222 ::: " + fragment.notesadapter.currentList.size)

                    fragment.updateEmptyState()
                    fragment.notesadapter.deselectAll()
                    fragment.binding.selectedCount.text = fragment.notesadapter.getSelectedCount().toString()
                    fragment.notesadapter.notifyDataSetChanged()
                }
                fragment.binding.searchnote.requestFocusFromTouch()
                DebugLog.log(fragment, "search note clicked")
                // A blank or whitespace-only query refreshes the empty state again after focus is
                // taken.
                if (fragment.binding.searchnote.text.isBlank()) {
                    DebugLog.log(fragment, "checkCurrentListSizeSearchFragment333 ::: " + fragment.notesadapter.currentList.size)

                    fragment.updateEmptyState()
                }
            }
            2 -> {
                // The label's own text holds the toggle state. While it reads the select_all
                // string, every note is selected and the label flips to unselect_all; any other
                // text takes the else path.
                if (fragment.binding.selectAllText.text.equals(fragment.getString(R.string.select_all))) {
                    fragment.notesadapter.selectAll()
                    fragment.notesadapter.notifyDataSetChanged()
                    // updatePinText runs after each change to the selection, in both branches.
                    fragment.updatePinText()
                    fragment.binding.selectedCount.text = fragment.notesadapter.getSelectedCount().toString()

                    fragment.binding.selectAllText.text = fragment.getString(R.string.unselect_all)
                }else{

                    // Unselecting all also ends select mode.
                    SearchFragment.selectMode = false
                    fragment.notesadapter.deselectAll()
                    fragment.notesadapter.notifyDataSetChanged()
                    fragment.updatePinText()

                    fragment.binding.selectedCount.text = fragment.notesadapter.getSelectedCount().toString()
                    DebugLog.log(fragment, "checkCurrentListSizeSearchFragment666 ::: " + fragment.notesadapter.currentList.size)

                    fragment.updateEmptyState()
                    fragment.binding.selectAllText.text = fragment.getString(R.string.select_all)
                }
            }
            else -> {
                val clearSelection = SearchFragment.selectMode
                // The delete dialog is offered only in select mode with at least one note
                // selected; otherwise this call does nothing.
                if (clearSelection && fragment.notesadapter.getSelectedCount() > 0) {
                    val selectedNotes = LayoutInflater.from(fragment.context).inflate(R.layout.delete_selected_notes_dialog, null)
                    val selectedFileAlertDialog = AlertDialog.Builder(fragment.context).setView(selectedNotes).create()
                    selectedFileAlertDialog.window?.let { DialogHelpers.setTransparentBackground(it) }
                    selectedFileAlertDialog.show()
                    // setCancelable(true) is called after show, so back presses and outside taps
                    // can close the dialog.
                    selectedFileAlertDialog.setCancelable(true)
                    // Cancel is routed through DialogDismissListener with code 4; delete passes
                    // code 13, the fragment and the dialog to DispatchingClickListener.
                    selectedNotes.findViewById<SaadTextView>(R.id.cancel_notes_btn).setOnClickListener(
                        DialogDismissListener(selectedFileAlertDialog, 4))
                    selectedNotes.findViewById<SaadTextView>(R.id.delete_notes_btn).setOnClickListener(
                        DispatchingClickListener(13, fragment, selectedFileAlertDialog))
                }
            }
        }
    }

}
