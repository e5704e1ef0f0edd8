/*
 * Runs the "ask me later" path of the permission prompts: it closes the bottom sheet and shows the
 * fragment's matching permission-denied dialog, with branch choosing which one.
 */
package app.notes.callbacks

import com.google.android.material.bottomsheet.BottomSheetDialog
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import app.encoding.AnalyticsLogger

internal class DismissPromptAction(
    private val dialogRef: BottomSheetDialog?,
    private val fragment: NoteFragment,
    private val branch: Int
) : () -> Unit {
    override fun invoke() {
        // Branches come in pairs per permission: 0 and 1 for audio, 2 and 3 for camera, and 4 or
        // any other value for notifications. In the audio and camera pairs only the even branch
        // logs an analytics event; otherwise each pair behaves the same.
        when (branch) {
            0 -> {
                AnalyticsLogger.logEvent("audio_ask_me_later_click")
                dialogRef?.dismiss()
                fragment.showAudioPermissionDeniedDialog()
            }
            1 -> {
                dialogRef?.dismiss()
                fragment.showAudioPermissionDeniedDialog()
            }
            2 -> {
                AnalyticsLogger.logEvent("photo_ask_me_later_click")
                dialogRef?.dismiss()
                fragment.showCameraPermissionDeniedDialog()
            }
            3 -> {
                dialogRef?.dismiss()
                fragment.showCameraPermissionDeniedDialog()
            }
            4 -> {
                dialogRef?.dismiss()
                fragment.showNotificationDeniedDialog()
            }
            else -> {
                dialogRef?.dismiss()
                fragment.showNotificationDeniedDialog()
            }
        }
    }
}
