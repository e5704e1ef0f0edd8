package app.ads3

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Waits briefly, then shows the loaded interstitial on the main thread
suspend fun reloadDelayedInter(
    activity: Activity,
    adUnitId: String,
    onEvent: (String) -> Unit
) {
    // Same as showDelayedInterstitial but with mode 1, so later reloads use the fixed unit id
    // instead of adUnitId.
    delay(600L)
    withContext(Dispatchers.Main) {
        InterstitialAds.interstitialAd?.let { ad ->
            ad.fullScreenContentCallback =
                InterstitialFullScreenCallback(activity, adUnitId, onEvent, 1)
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
