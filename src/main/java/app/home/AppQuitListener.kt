/*
 * Click listener that logs "app_quit", dismisses the given dialog and then ends the process with
 * status 0. Both branches of clickType run these same three steps.
 */
package app.home

import android.view.View
import app.encoding.AnalyticsLogger
import android.app.Dialog
import kotlin.system.exitProcess

internal class AppQuitListener(
    private val dialog: Dialog,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (clickType != 0) {
            AnalyticsLogger.logEvent("app_quit")
            dialog.dismiss()
            exitProcess(0)
        } else {
            AnalyticsLogger.logEvent("app_quit")
            dialog.dismiss()
            exitProcess(0)
        }
    }
}
