/*
 * Reacts to the full-screen events of one shown interstitial by keeping the shared InterstitialAds
 * and AppOpenManager flags in step, passing events to the caller's onEvent and starting the next
 * load. Showing sets InterstitialAds.isShowing. Impression sets both showing flags, clears the
 * stored ad and stamps lastShownTime. Dismissal or a failed show drops the loading dialog, clears
 * both flags and the stored ad, then loads again. Mode 0 reloads the same adUnitId and any other
 * mode reloads a fixed unit id; otherwise the two branches of each method differ only in log text
 * and the callback passed to loadInterstitial.
 */
package app.ads3

import app.encoding.AnalyticsLogger

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import srk.apps.llc.newnotepad.MainActivity
import java.util.Calendar

/**
 * Mode picks the when branch in every override, and 0 is the only value handled on its own. The
 * activity is used for the dialog checks and for the reload.
 */
class InterstitialFullScreenCallback(
    private val activity: Activity,
    private val adUnitId: String,
    private val onEvent: (String) -> Unit,
    private val mode: Int,
) : FullScreenContentCallback() {
    /**
     * Ends a show that ran. Afterwards isShowing and AppOpenManager.isShowingAd are false, the
     * dialog and the stored ad are cleared, and a new load has started. onEvent("on_dismissed")
     * runs before interstitialAd is cleared and lastShownTime is updated, so a listener that reads
     * them at once still sees the values from before the dismissal.
     */
    override fun onAdDismissedFullScreenContent() {
        when (mode) {
            0 -> {
                super.onAdDismissedFullScreenContent()
                InterstitialAds.logMessage("onAdDismissedFullScreenContent: called")
                try {
                    // The dialog is dismissed only while the activity is alive. The catch covers a
                    // dialog whose window is already detached, since dismiss throws
                    // IllegalArgumentException in that case.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        InterstitialAds.loadingDialog?.dismiss()
                    }
                    InterstitialAds.loadingDialog = null
                } catch (e: IllegalArgumentException) {
                }
                InterstitialAds.isShowing = false
                AppOpenManager.isShowingAd = false
                onEvent("on_dismissed")
                InterstitialAds.interstitialAd = null
                AnalyticsLogger.logEvent("inter_ad_dismissed_id_$adUnitId")

                InterstitialAds.lastShownTime = Calendar.getInstance().timeInMillis
                InterstitialAds.isShowing = false

                // Mode 0 reloads the unit that was just shown.
                InterstitialAds.loadInterstitial(
                    activity, adUnitId, UnitCallback.DISMISSED_CALLBACK
                )
            }

            else -> {
                super.onAdDismissedFullScreenContent()
                InterstitialAds.logMessage("onAdDismissedFullScreenContent: called")
                try {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        InterstitialAds.loadingDialog?.dismiss()
                    }
                    InterstitialAds.loadingDialog = null
                } catch (e: IllegalArgumentException) {
                }
                InterstitialAds.isShowing = false
                AppOpenManager.isShowingAd = false
                onEvent("on_dismissed")
                InterstitialAds.interstitialAd = null
                AnalyticsLogger.logEvent("inter_ad_dismissed_id_$adUnitId")

                InterstitialAds.lastShownTime = Calendar.getInstance().timeInMillis
                InterstitialAds.isShowing = false
                // Other modes reload a fixed unit id instead of adUnitId, with
                // RELOAD_AFTER_DISMISS as the load callback.
                InterstitialAds.loadInterstitial(
                    activity, "ca-app-pub-0000000000000000/0000000000",
                    UnitCallback.RELOAD_AFTER_DISMISS
                )
            }
        }
    }

    /**
     * Handles a show that never started. The cleanup matches dismissal, but lastShownTime and the
     * dismiss analytics event are left alone. The reload starts before the error is logged, and
     * onEvent("on_failed_to_show") comes last.
     */
    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        when (mode) {
            0 -> {
                super.onAdFailedToShowFullScreenContent(e)
                try {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        InterstitialAds.loadingDialog?.dismiss()
                    }
                    InterstitialAds.loadingDialog = null
                } catch (e1: IllegalArgumentException) {
                }
                InterstitialAds.isShowing = false
                AppOpenManager.isShowingAd = false

                InterstitialAds.interstitialAd = null

                InterstitialAds.loadInterstitial(
                    activity, adUnitId, UnitCallback.FAILED_SHOW_CALLBACK
                )
                InterstitialAds.logMessage("onAdFailedToShowFullScreenContent: called with error: ${e.message}")
                onEvent("on_failed_to_show")
            }

            else -> {
                super.onAdFailedToShowFullScreenContent(e)
                try {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        InterstitialAds.loadingDialog?.dismiss()
                    }
                    InterstitialAds.loadingDialog = null
                } catch (e1: IllegalArgumentException) {
                }
                InterstitialAds.isShowing = false
                AppOpenManager.isShowingAd = false

                InterstitialAds.interstitialAd = null
                InterstitialAds.loadInterstitial(
                    activity, "ca-app-pub-0000000000000000/0000000000",
                    UnitCallback.RELOAD_AFTER_FAIL
                )
                InterstitialAds.logMessage("onAdFailedToShowFullScreenContent: called with error: ${e.message}")
                onEvent("on_failed_to_show")
            }
        }
    }

    /**
     * The impression is where the ad counts as shown. Both showing flags go true and lastShownTime
     * is stamped. The stored ad is cleared, so the delayed show functions cannot show the same ad
     * a second time.
     */
    override fun onAdImpression() {
        when (mode) {
            0 -> {
                super.onAdImpression()
                try {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        InterstitialAds.loadingDialog?.dismiss()
                    }
                    InterstitialAds.loadingDialog = null
                } catch (e: IllegalArgumentException) {
                }
                InterstitialAds.isShowing = true
                AppOpenManager.isShowingAd = true

                InterstitialAds.interstitialAd = null
                InterstitialAds.lastShownTime = Calendar.getInstance().timeInMillis
                Log.d("interstitial_ad_log", "onAdImpression: called")
                AnalyticsLogger.logEvent("inter_ad_shown_id_$adUnitId")
                onEvent("on_impression")

            }

            else -> {
                super.onAdImpression()
                try {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        InterstitialAds.loadingDialog?.dismiss()
                    }
                    InterstitialAds.loadingDialog = null
                } catch (e: IllegalArgumentException) {
                }
                InterstitialAds.isShowing = true
                AppOpenManager.isShowingAd = true
                InterstitialAds.interstitialAd = null

                InterstitialAds.lastShownTime = Calendar.getInstance().timeInMillis

                Log.d("interstitial_ad_log", "onAdImpression: Ad_impression_with_id_$adUnitId")
                AnalyticsLogger.logEvent("inter_ad_shown_id_$adUnitId")
                onEvent("on_impression")

            }
        }
    }

    /**
     * Both branches do the same thing: the flag is raised as soon as the ad is shown, before any
     * impression arrives.
     */
    override fun onAdShowedFullScreenContent() {
        when (mode) {
            0 -> {
                super.onAdShowedFullScreenContent()
                // Only isShowing is set here. AppOpenManager.isShowingAd is set at impression.
                InterstitialAds.isShowing = true

                Log.d("interstitial_ad_log", "onAdShowedFullScreenContent: called")
                InterstitialAds.isShowing = true
            }

            else -> {
                super.onAdShowedFullScreenContent()
                InterstitialAds.isShowing = true

                Log.d("interstitial_ad_log", "onAdShowedFullScreenContent: called")
                InterstitialAds.isShowing = true
            }
        }
    }
}
