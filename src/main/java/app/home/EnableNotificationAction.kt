/*
 * Handles the first enable button of the notification permission sheet. It logs the click and
 * closes the sheet, then either asks the system for the notification permission or sends the user
 * to app settings. The request count lives in two places: an IntRef shared with the caller and the
 * "notipercount" preference. The stored value decides which path is taken.
 */
package app.home

import androidx.fragment.app.FragmentActivity
import app.encoding.AnalyticsLogger
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.presentation.screens.home.HomeFragment
import app.logging.DebugLog

/**
 * Click actions for notification permission dialog.
 */
class EnableNotificationAction(
        val activity: FragmentActivity,
        val dialog: BottomSheetDialog?,
        val count: Ref.IntRef,
        val fragment: HomeFragment
    ) : Function0<Unit> {

    override operator fun invoke() {
        AnalyticsLogger.logEvent("enable_1_notification_click")
        dialog?.dismiss()
        // The permission is requested at most twice; the count is kept in shared preferences
        if (activity.getSharedPreferences(activity.packageName, 0).getInt("notipercount", 0) < 2) {
            // If the permission is already granted, nothing happens after the sheet closes.
            if (!fragment.hasNotificationPermission()) {
                // The caller's IntRef is incremented and then saved to the preference. From this
                // point the stored count equals the IntRef, whatever the preference held before.
                count.element++
                DebugLog.log(fragment, "getNotificationPermissionCountMAIN__AFTERST==" + count.element)
                activity.getSharedPreferences(activity.packageName, 0).edit()
                    .putInt("notipercount", count.element).apply()
                AnalyticsLogger.logEvent("notification_dialog_appear")
                DebugLog.log(fragment, "requestPermissionForNotification")
                fragment.activityResultLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            // This is reached once the stored count is 2 or more, so no further system prompt is
            // shown.
            HomeFragment.openAppSettings(fragment)
        }
    }
}
