/*
 * Handles OK on the stop-recording popup. It stops the wave recorder when a path is set, resets
 * the chronometer, deletes the audio file in the background and closes both dialogs. Both action
 * branches do the same work.
 */
package app.notes.callbacks

import android.app.AlertDialog
import android.os.SystemClock
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import java.io.File

/**
 * `dialog` receives the voice dialog and `parentDialog` receives the popup, so the locals below
 * swap their names.
 */
class RecordStopConfirmListener(
    private val fragment: NoteFragment,
    private val dialog: AlertDialog,
    private val parentDialog: AlertDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val popup = parentDialog
        val voiceDialog = dialog
        val noteFragment = fragment
        when (action) {
            0 -> {
                noteFragment.log("startBtnOk ::::")
                noteFragment.apply {
                    if (null != audioFilePath) {
                        waveRecorder.stopRecording()
                    }
                    myChronometer.stop()
                    // Setting base to the current elapsed time makes the chronometer read zero.
                    myChronometer.base = SystemClock.elapsedRealtime()

                    val file = File(audioFilePath!!)
                    // The delete runs on the IO dispatcher in a new CoroutineScope, so it is not
                    // tied to the fragment's lifecycle. The dialogs close without waiting for it.
                    CoroutineScope(Dispatchers.IO).launch {
                        file.delete()
                    }
                    // Both the voice dialog and the popup are dismissed, leaving no recording UI
                    // open.
                    voiceDialog.dismiss()
                    popup.dismiss()
                }
                noteFragment.log("endBtnOk ::::")
            }
            else -> {
                noteFragment.log("startBtnOk ::::")
                noteFragment.apply {
                    if (null != audioFilePath) {
                        waveRecorder.stopRecording()
                    }
                    myChronometer.stop()
                    myChronometer.base = SystemClock.elapsedRealtime()
                    val file = File(audioFilePath!!)
                    CoroutineScope(Dispatchers.IO).launch {
                        file.delete()
                    }
                    voiceDialog.dismiss()
                    popup.dismiss()
                }
                noteFragment.log("endBtnOk ::::")
            }
        }
    }
}
