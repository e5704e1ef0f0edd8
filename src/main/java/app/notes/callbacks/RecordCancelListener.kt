/*
 * Handles Back on the stop-recording popup: closes the popup, shows the voice dialog again and
 * restores the play/pause state from before the popup. Both action branches do the same work.
 */
package app.notes.callbacks

import android.app.AlertDialog
import android.view.View
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

class RecordCancelListener(
    private val fragment: NoteFragment,
    private val dialog: AlertDialog,
    private val parentDialog: AlertDialog,
    private val wasPlaying: Boolean,
    private val action: Int
) : View.OnClickListener {
    /**
     * wasPlaying is isPlaying from before the dismiss listener clicked play/pause.
     */
    override fun onClick(view: View) {
        val voiceDialog = parentDialog
        val popup = dialog
        val noteFragment = fragment
        when (action) {
            0 -> {
                noteFragment.log("startBtnCancel :::")
                popup.dismiss()
                voiceDialog.show()
                // A second click reverts the earlier one. For example, wasPlaying false, a click
                // that left isPlaying true, and still recording leads to another click.
                if (noteFragment.isRecording && noteFragment.isPlaying && !wasPlaying) {
                    noteFragment.playpause.performClick()
                }
                noteFragment.log("endBtnCancel :::")
            }
            else -> {
                noteFragment.log("startBtnCancel :::")
                popup.dismiss()
                voiceDialog.show()
                if (noteFragment.isRecording && noteFragment.isPlaying && !wasPlaying) {
                    noteFragment.playpause.performClick()
                }
                noteFragment.log("endBtnCancel :::")
            }
        }
    }
}
