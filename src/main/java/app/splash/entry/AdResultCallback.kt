/*
 * Turns the interstitial ad's result string into an analytics log, made only for an "impression"
 * result, followed by navigation past the splash screen; both modes behave identically.
 */
package app.splash.entry

import app.encoding.AnalyticsLogger

import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.splash.SplashFragment

class AdResultCallback(val fragment: SplashFragment, val mode: Int) : (String) -> Unit {
    override fun invoke(event: String) = onAdResult(event)

    fun onAdResult(event: String) {
        when (mode) {
            0 -> {
                if (event == "impression") {
                    AnalyticsLogger.logEvent("splash_screen_interstitial")
                }
                // Runs for every event string, not only "impression".
                fragment.navigateNext()
            }

            else -> {
                if (event == "impression") {
                    AnalyticsLogger.logEvent("splash_screen_interstitial")
                }
                fragment.navigateNext()
            }
        }
    }
}
