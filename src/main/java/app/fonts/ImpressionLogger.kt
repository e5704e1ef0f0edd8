/*
 * Forwards only "impression" events to analytics as a settings-screen interstitial event.
 */
package app.fonts

import app.encoding.AnalyticsLogger

object ImpressionLogger : (String) -> Unit {
    override fun invoke(event: String) {
        if (event == "impression") {
            AnalyticsLogger.logEvent("setting_screen_interstitial")
        }
    }
}
