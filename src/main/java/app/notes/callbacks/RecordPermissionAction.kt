/*
 * Handles a tap on the record control, using startFlag and isClickEnabled to ignore repeat taps.
 * When startFlag is set, clicks are disabled and scheduleDelayedReset is called. Then recording
 * starts if RECORD_AUDIO is granted; otherwise the fragment's permission dialog is shown.
 */
package app.notes.callbacks

import android.content.pm.PackageManager
import app.store.showNoteMessage
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

class RecordPermissionAction(
    private val startFlag: Ref.BooleanRef,
    private val noteFragment: NoteFragment
) : () -> Unit {

    override fun invoke() {
        try {
            if (startFlag.element) {
                noteFragment.isClickEnabled = false
                noteFragment.scheduleDelayedReset()
                if (ContextCompat.checkSelfPermission(
                        noteFragment.permissionHelper.requireContext(),
                        android.Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED) {

                    NoteFragment.startOrPlayRecording(noteFragment)
                } else {
                    noteFragment.showAudioPermissionDialog()
                }
            } else {
                noteFragment.isClickEnabled = true
            }
        } catch (e: Exception) {
            showNoteMessage("error", e.message, noteFragment)
        }
    }
}
