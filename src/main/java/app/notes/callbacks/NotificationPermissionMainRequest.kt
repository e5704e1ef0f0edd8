/*
 * Callback for the main path of the notification prompt, with the same flow as the deny path but
 * without the API-level check. After dismissing the progress sheet, it relaunches
 * POST_NOTIFICATIONS while the stored "notipercount" is below 2 and the permission is missing, and
 * otherwise opens the app settings.
 */
package app.notes.callbacks

import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

class NotificationPermissionMainRequest(
    private val activity: FragmentActivity,
    private val progressDialog: BottomSheetDialog?,
    private val denyCount: Ref.IntRef,
    val fragment: NoteFragment
) : () -> Unit {
    override fun invoke() {
        progressDialog?.dismiss()
        val parentActivity: FragmentActivity = activity
        val perCount =
            parentActivity.getSharedPreferences(parentActivity.getPackageName(), 0).getInt("notipercount", 0)
        val noteFragment: NoteFragment = fragment
        // Stored counts 0 and 1 allow another request, and 2 or more send the user to settings.
        if (perCount < 2) {
            if (!noteFragment.isNotificationPermissionGranted()) {
                noteFragment.log(
                    "getNotificationPermissionCountMAIN__AFTERST==" + (++denyCount.element)
                )
                // The preference takes denyCount's value, so it follows the shared counter. For
                // example, perCount 1 with denyCount starting at 0 stores 1.
                val value = denyCount.element
                parentActivity.getSharedPreferences(parentActivity.getPackageName(), 0)
                    .edit().putInt("notipercount", value)
                    .apply()
                noteFragment.log("requestPermissionForNotification")
                noteFragment.notificationLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        } else {
            NoteFragment.openAppSettings(noteFragment)
        }
    }
}
