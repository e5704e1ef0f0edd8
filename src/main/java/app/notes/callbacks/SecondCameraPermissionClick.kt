/*
 * Handles a tap on the second photo-permission prompt the same way as the first. It uses the same
 * "camerapercount" key, so requests from either prompt count toward one limit of two. Only the
 * logged event name differs.
 */
package app.notes.callbacks

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import app.encoding.AnalyticsLogger

internal class SecondCameraPermissionClick(
    private val activity: FragmentActivity,
    private val dialogRef: BottomSheetDialog?,
    private val permissionCount: Ref.IntRef,
    private val fragment: NoteFragment
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent("enable_2_photo_click")
        dialogRef?.dismiss()
        // Mode 0 is the private mode; the preference file is named after the package.
        val prefs = activity.getSharedPreferences(activity.getPackageName(), 0)
        val count = prefs.getInt("camerapercount", 0)
        // A stored 0 or 1 launches the permission request, with the counter incremented and saved
        // first; a stored 2 or more opens the settings screen.
        if (count < 2) {
            permissionCount.element++
            prefs.edit().putInt("camerapercount", permissionCount.element).apply()
            AnalyticsLogger.logEvent("photo_dialog_appear")
            fragment.cameraLauncher.launch("android.permission.CAMERA")
        } else {
            // Permission asked too often: send the user to the app's system settings
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null))
            activity.startActivity(intent)
        }
    }
}
