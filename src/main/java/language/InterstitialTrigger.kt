/*
 * Logs the language_screen_interstitial analytics event for "impression"; other strings do
 * nothing.
 */
package language

import app.encoding.AnalyticsLogger


object InterstitialTrigger : Function1<String, Unit> {
    override fun invoke(it: String) {
        when (it) {
            "impression" -> {
                AnalyticsLogger.logEvent("language_screen_interstitial")
            }
        }
    }
}
