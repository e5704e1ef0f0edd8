/*
 * Handles taps on the home categories screen, with action fixed at construction. The select-all
 * toggle reads the label's current text to decide which way to go, so that label doubles as the
 * toggle state. Delete only opens a confirm dialog when the shared select mode flag is on and at
 * least one note is selected, and it wires the dialog buttons after showing it. The note-type
 * actions log an event and forward an index to the parent home fragment.
 */
package app.home

import app.encoding.AnalyticsLogger

import android.app.AlertDialog
import android.view.LayoutInflater
import app.click.DispatchingClickListener
import app.logging.DebugLog
import app.notes.list2.DialogDismissListener
import app.ui.DialogHelpers
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.home.HomeCategoriesFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

/**
 * The value of action picks what runs: 0 toggles select all, 1 deletes the selection, and 2 to 5 or
 * any other value open note types 0 to 4.
 */
internal class HomeCategoryClickAction(
    private val fragment: HomeCategoriesFragment,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                // Any label text other than the select_all string, including unselect_all, takes
                // the unselect path below.
                if (fragment.binding.selectAllText.text == fragment.getString(R.string.select_all)) {
                    AnalyticsLogger.logEvent("all_select_clicked")
                    fragment.notesadapter.selectAll()
                    // Every row's selection may have changed, so the whole list is redrawn rather
                    // than single items.
                    fragment.notesadapter.notifyDataSetChanged()
                    fragment.updatePinButtonLabel()
                    // The count is read after selectAll, so it shows the full selected total.
                    fragment.binding.selectedCountText.text =
                        fragment.notesadapter.getSelectedCount().toString()
                    fragment.binding.selectAllText.text = fragment.getString(R.string.unselect_all)
                } else {
                    AnalyticsLogger.logEvent("unselect_all_clicked")

                    // This is a companion-level flag on HomeCategoriesFragment, and action 1 reads
                    // it to decide whether delete does anything.
                    HomeCategoriesFragment.isSelectMode = false

                    fragment.notesadapter.deselectAll()
                    fragment.notesadapter.notifyDataSetChanged()
                    fragment.updatePinButtonLabel()
                    fragment.binding.selectedCountText.text =
                        fragment.notesadapter.getSelectedCount().toString()
                    // Only the unselect path refreshes the empty-state views.
                    fragment.updateEmptyState()
                    fragment.binding.selectAllText.text = fragment.getString(R.string.select_all)
                }
            }

            1 -> {
                AnalyticsLogger.logEvent("note_deleted")

                val selectMode = HomeCategoriesFragment.isSelectMode

                // Outside select mode, or with zero notes selected, the tap only logs the event
                // and no dialog appears.
                if (selectMode) {
                    if (fragment.notesadapter.getSelectedCount() > 0) {
                        // With a null root, the dialog view is inflated without parent layout
                        // params.
                        val dialogView = LayoutInflater.from(fragment.context)
                            .inflate(R.layout.delete_selected_notes_dialog, null)

                        val builder = AlertDialog.Builder(fragment.context)
                            .setView(dialogView)

                        val alertDialog = builder.create()
                        val window = alertDialog.window
                        // The window can be null before the dialog is shown, so the transparent
                        // background is applied only when it exists.
                        if (window != null) {
                            DialogHelpers.setTransparentBackground(window)
                        }
                        alertDialog.show()
                        alertDialog.setCancelable(true)

                        // The views are looked up from dialogView, which the dialog hosts, so
                        // listeners set after show() still take effect.
                        val deleteChecklistKept = dialogView.findViewById<SaadTextView>(R.id.cancel_notes_btn)
                        val deleteChecklist = dialogView.findViewById<SaadTextView>(R.id.delete_notes_btn)

                        deleteChecklistKept.setOnClickListener(DialogDismissListener(alertDialog, 1))
                        // This class deletes nothing itself: the delete button gets a
                        // DispatchingClickListener with code 7, the fragment and the dialog.
                        deleteChecklist.setOnClickListener(DispatchingClickListener(7, fragment, alertDialog))
                    }
                }
            }
            2 -> {
                AnalyticsLogger.logEvent("write_note_click")
                // With no parent fragment, the safe call skips the action, but the analytics event
                // has already been logged.
                fragment.homeFragment?.handleNoteType(0)
            }
            3 -> {
                DebugLog.log(fragment, "homeNote audio clicked")
                AnalyticsLogger.logEvent("audio_note_clicked")
                fragment.homeFragment?.handleNoteType(1)
            }
            4 -> {
                AnalyticsLogger.logEvent("image_note_clicked")
                fragment.homeFragment?.handleNoteType(2)
            }
            5 -> {
                AnalyticsLogger.logEvent("sketch_note_clicked")
                fragment.homeFragment?.handleNoteType(3)
            }
            else -> {
                // Every value above 5, and any negative value, lands here and opens note type 4.
                AnalyticsLogger.logEvent("checklist_note_clicked")
                fragment.homeFragment?.handleNoteType(4)
            }
        }
    }
}
