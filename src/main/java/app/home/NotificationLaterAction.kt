/*
 * Closes the notification sheet and asks the fragment to show its notification dialog again. Mode
 * 0 also logs an ask-me-later click, and every other mode skips that event.
 */
package app.home

import app.encoding.AnalyticsLogger
import com.google.android.material.bottomsheet.BottomSheetDialog
import srk.apps.llc.newnotepad.presentation.screens.home.HomeFragment

/**
 * Click action for later buttons in notification dialog.
 */
class NotificationLaterAction(
    val dialog: BottomSheetDialog?,
    val fragment: HomeFragment,
    val mode: Int
) : Function0<Unit> {

    override operator fun invoke() {
        when (mode) {
            0 -> {
                AnalyticsLogger.logEvent("notification_ask_me_later_click")
                dialog?.dismiss()
                fragment.showNotificationDialog()
            }
            else -> {
                dialog?.dismiss()
                fragment.showNotificationDialog()
            }
        }
    }
}
