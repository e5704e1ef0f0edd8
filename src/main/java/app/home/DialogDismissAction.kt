/*
 * Closes an optional bottom sheet dialog when invoked. Modes 0, 2 and 4 each log their own
 * analytics event before closing. Every other mode, including values not listed, only closes the
 * dialog. A null dialog means nothing is dismissed, although the event is still logged.
 */
package app.home

import app.encoding.AnalyticsLogger
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Dismisses the dialog, logging a click event for some modes.
 */
class DialogDismissAction(
    val dialog: BottomSheetDialog?,
    val mode: Int
) : Function0<Unit> {

    override operator fun invoke() {
        when (mode) {
            0 -> {
                AnalyticsLogger.logEvent("notification_may_be_later_click")
                dialog?.dismiss()
            }
            // Modes 1, 3, 5 and 6 behave exactly like the else branch.
            1 -> dialog?.dismiss()
            2 -> {
                AnalyticsLogger.logEvent("audio_may_be_later_click")
                dialog?.dismiss()
            }
            3 -> dialog?.dismiss()
            4 -> {
                AnalyticsLogger.logEvent("photo_may_be_later_click")
                dialog?.dismiss()
            }
            5 -> dialog?.dismiss()
            6 -> dialog?.dismiss()
            else -> dialog?.dismiss()
        }
    }
}
