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
    // Waits 600 ms before showing. If no interstitial is loaded by then, nothing is shown. show
    // must run on the main thread.
    delay(600L)
    withContext(Dispatchers.Main) {
        InterstitialAds.interstitialAd?.let { ad ->
            ad.fullScreenContentCallback =
                InterstitialFullScreenCallback(activity, adUnitId, onEvent, 0)
            ad.show(activity)
        }
    }
}
