/*
 * Handles load events for one native ad request and hands the result to a screen through callback,
 * using state held on NativeAdHolder. A failure calls back with null and "failed"; a visible load
 * calls back with the held ad and an empty string. An impression clears the held ad and the event
 * sink.
 */
package app.ads3

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import app.logging.DebugLog

class NativeAdListener2(
    val screenName: String,
    val callback: (NativeAd?, String) -> Unit,
    val loader: NativeAdHolder,
    val nativeContainer: ConstraintLayout,
    val adContainer: FrameLayout,
    val placement: String
) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        DebugLog.logDebug(this, "on failed to load with error = ${loadAdError.message}")
        callback.invoke(null, "failed")
        NativeAdHolder.isLoading = false
    }


    override fun onAdImpression() {
        super.onAdImpression()
        NativeAdHolder.isLoading = false
        NativeAdHolder.nativeAd = null
        DebugLog.logDebug(this, "on ad impression")
        NativeAdHolder.adEventSink.value = null
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.d("AppFlyer", "native loaded")
        // The paid-event logger is attached to the held ad, tagged with this request's placement.
        NativeAdHolder.nativeAd?.setOnPaidEventListener { adValue ->
            AdPaidListener.logLoadtimeEvent(adValue, placement)
        }
        DebugLog.logDebug(this, "on ad loaded")

        val activity = loader.activity

        // Only show the ad while the hosting window is visible
        if (activity.window.decorView.rootView.isShown) {
            nativeContainer.visibility = View.VISIBLE
            adContainer.visibility = View.VISIBLE
            NativeAdHolder.nativeAd?.let {
                callback.invoke(it, "")
            }
            // Cleared only on the visible path. A load that arrives while the window is hidden
            // leaves isLoading true and never calls back.
            NativeAdHolder.isLoading = false
        }
    }
}
