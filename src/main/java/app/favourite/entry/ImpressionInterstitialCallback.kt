/*
 * Logs favorite_screen_interstitial only for the exact, case-sensitive string impression; any
 * other string is ignored.
 */
package app.favourite.entry

import app.encoding.AnalyticsLogger

object ImpressionInterstitialCallback : Function1<String, kotlin.Unit> {
    override fun invoke(str: String) {
        if (str.equals("impression")) {
            AnalyticsLogger.logEvent("favorite_screen_interstitial")
        }
    }
}
