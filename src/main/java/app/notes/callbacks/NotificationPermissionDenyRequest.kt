/*
 * Callback for the deny path of the notification prompt. It first dismisses the progress sheet. On
 * API 33 and above, if the stored "notipercount" is below 2 and the permission is not yet granted,
 * it increments the shared counter, saves it and relaunches the POST_NOTIFICATIONS request. Once
 * the stored count reaches 2, or on older APIs, it opens the app settings instead.
 */
package app.notes.callbacks

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

class NotificationPermissionDenyRequest(
    private val activity: FragmentActivity,
    private val progressDialog: BottomSheetDialog?,
    private val denyCount: Ref.IntRef,
    val fragment: NoteFragment
) : () -> Unit {
    override fun invoke() {
        progressDialog?.dismiss()
        // denyCount is a Ref.IntRef, so the increment below is seen by whoever else holds the same
        // reference.
        val str = "getNotificationPermissionCountDENY==" + denyCount.element
        val noteFragment: NoteFragment = fragment
        noteFragment.log(str)
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions go
        // straight to settings.
        if (Build.VERSION.SDK_INT >= 33) {
            val parentActivity = activity
            val perCount = parentActivity.getSharedPreferences(
                parentActivity.getPackageName(),
                0
            ).getInt("notipercount", 0)
            // For example, a stored 0 or 1 relaunches the request, while a stored 2 opens
            // settings.
            if (perCount < 2) {
                // If the permission is already granted, neither the counter nor the preference
                // changes.
                if (!noteFragment.isNotificationPermissionGranted()) {
                    noteFragment.log(
                        "getNotificationPermissionCountDENY_afterset==" + (++denyCount.element)
                    )
                    // The saved value is the in-memory counter, not perCount plus one.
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
        } else {
            NoteFragment.openAppSettings(noteFragment)
        }
    }
}
