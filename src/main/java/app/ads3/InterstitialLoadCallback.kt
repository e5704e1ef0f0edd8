/*
 * Receives the result of one interstitial load and records it in the shared InterstitialAds state.
 * A loaded ad is stored and gets a PaidEventLogger, and a failure clears the stored ad. In both
 * cases isLoading goes back to false.
 */
package app.ads3

import app.encoding.AnalyticsLogger

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import srk.apps.llc.newnotepad.MainActivity

class InterstitialLoadCallback(
    private val activity: Activity,
    private val adUnitId: String,
    private val onLoaded: () -> Unit
) : InterstitialAdLoadCallback() {
    /**
     * onLoaded is not called on failure, so a caller waiting on it hears nothing.
     */
    override fun onAdFailedToLoad(e: LoadAdError) {
        InterstitialAds.interstitialAd = null

        InterstitialAds.isLoading = false
        val error = "Ad failed to load due to: error code:${e.code}  message:${e.message}"
        Log.d("interstitial_ad_log", error)

        AnalyticsLogger.logEvent("inter_ad_failed_to_load_id_$adUnitId")
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        Log.d("interstitial_ad_log", "Ad is loaded.")
        InterstitialAds.interstitialAd = ad
        InterstitialAds.isLoading = false

        // onLoaded runs after the ad is stored, so it can read InterstitialAds.interstitialAd.
        onLoaded.invoke()
        AnalyticsLogger.logEvent("inter_ad_loaded_id_$adUnitId")

        Log.d("AppFlyer", "Inter loaded")
// Set paid event listener
        InterstitialAds.interstitialAd?.onPaidEventListener =
            PaidEventLogger(activity, adUnitId)
    }
}
