/*
 * Runs when the voice-recording dialog is dismissed and decides whether to ask the user before a
 * recording is dropped. If the fragment is attached and is recording, it may click the play/pause
 * control, then shows a cancel popup. The popup's OK and Back buttons get
 * RecordStopConfirmListener and RecordCancelListener, both with action 0, and each is given both
 * dialogs. Without a recording, the dialog is simply dismissed.
 */
package app.notes.callbacks

import app.encoding.AnalyticsLogger

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as ActivityBase
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

class AudioDismissListener(
    private val fragment: NoteFragment,
    activity: ActivityBase,
    private val dialog: AlertDialog
) : DialogInterface.OnDismissListener {
    /**
     * The activity wrapper serves as the Context that inflates the popup layout and builds its
     * dialog.
     */
    private val context: Context = activity

    override fun onDismiss(di: DialogInterface) {
        dialog.apply {
            val noteFragment: NoteFragment = fragment
            AnalyticsLogger.logEvent("voice_dialog_dismissed")
            noteFragment.log("onDismissListener")
            // When the fragment is detached, nothing happens and the voice dialog stays dismissed.
            if (noteFragment.activity != null) {
                val recording = noteFragment.isRecording
                if (recording) {
                    val paused = noteFragment.isPlaying
                    // `recording` is always true inside this block, so the click depends only on
                    // isPlaying being false.
                    if (recording && !paused) {
                        noteFragment.playpause.performClick()
                    }
                    val view: View =
                        LayoutInflater.from(this@AudioDismissListener.context)
                            .inflate(R.layout.audio_cancel_popup, null)
                    val cancelPopup = AlertDialog.Builder(this@AudioDismissListener.context).setView(
                        view
                    ).create().apply {
                        // show() runs before the buttons are wired, so the listeners below are
                        // attached to an already visible popup.
                        show()
                        setCancelable(true)
                    }
                    val okAlertButton: View = view.findViewById<SaadTextView>(R.id.ok)
                    val backAlertButton: View = view.findViewById<SaadTextView>(R.id.back)
                    // this@apply is the dismissed voice dialog, so the OK listener can close both
                    // it and the popup.
                    okAlertButton.setOnClickListener(
                        RecordStopConfirmListener(
                            noteFragment,
                            this@apply,
                            cancelPopup,
                            0
                        )
                    )
                    // The isPlaying value read before the click goes in as wasPlaying, so Back can
                    // undo the click made above.
                    backAlertButton.setOnClickListener(
                        RecordCancelListener(
                            noteFragment,
                            cancelPopup,
                            this@apply,
                            paused,
                            0
                        )
                    )
                } else {
                    // With no recording, dismiss is called again on the dialog that triggered this
                    // callback.
                    this@apply.dismiss()
                }
            }
        }
    }
}
