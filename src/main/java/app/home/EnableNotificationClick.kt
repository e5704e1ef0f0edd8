/*
 * Handles the second enable button of the notification permission sheet, which logs a different
 * click event. After closing the sheet, it requests POST_NOTIFICATIONS only on Android 13 or
 * later, and only while the stored "notipercount" is below two. In every other case it opens app
 * settings. The deny counter is an IntRef owned by the caller, so the caller sees the increments
 * made here.
 */
package app.home

import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.encoding.AnalyticsLogger
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.presentation.screens.home.HomeFragment
import app.logging.DebugLog

class EnableNotificationClick(
    val activity: FragmentActivity,
    val dialog: BottomSheetDialog?,
    val denyCount: Ref.IntRef,
    val fragment: HomeFragment
) : Function0<Unit> {

    override operator fun invoke() {
        AnalyticsLogger.logEvent("enable_2_notification_click")
        dialog?.dismiss()
        DebugLog.log(fragment, "getNotificationPermissionCountDENY==" + denyCount.element)
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older
        // versions the code goes straight to settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The permission is requested at most twice; the count is kept in shared preferences
            if (activity.getSharedPreferences(activity.packageName, 0).getInt("notipercount", 0) < 2) {
                if (!fragment.hasNotificationPermission()) {
                    // Example: with denyCount at 1, it becomes 2 and 2 is saved. The next click
                    // then reads 2 and opens settings instead.
                    denyCount.element++
                    DebugLog.log(fragment, "getNotificationPermissionCountDENY_afterset==" + denyCount.element)
                    activity.getSharedPreferences(activity.packageName, 0).edit()
                        .putInt("notipercount", denyCount.element).apply()
                    AnalyticsLogger.logEvent("notification_dialog_appear")
                    DebugLog.log(fragment, "requestPermissionForNotification")
                    fragment.activityResultLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                HomeFragment.openAppSettings(fragment)
            }
        } else {
            HomeFragment.openAppSettings(fragment)
        }
    }
}
