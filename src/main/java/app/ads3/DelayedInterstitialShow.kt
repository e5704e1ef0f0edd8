package app.ads3

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Waits briefly, then shows the loaded interstitial on the main thread
suspend fun showDelayedInterstitial(
    activity: Activity,
    adUnitId: String,
    onEvent: (String) -> Unit
) {
    // Waits 600 ms before showing. If no interstitial is loaded by then, nothing is shown and the
    // caller hears "ad_is_null_loading_failed". show must run on the main thread.
    delay(600L)
    withContext(Dispatchers.Main) {
        InterstitialAds.interstitialAd?.let { ad ->
            ad.fullScreenContentCallback =
                InterstitialFullScreenCallback(activity, adUnitId, onEvent, 0)
            ad.show(activity)
        } ?: run {
            // The ad went away during the wait: drop the loading dialog and the showing flag, and
            // let the caller go on once.
            InterstitialAds.loadingDialog?.dismiss()
            InterstitialAds.loadingDialog = null
            InterstitialAds.isShowing = false
            onEvent("ad_is_null_loading_failed")
        }
    }
}
