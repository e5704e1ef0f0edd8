package app.ads3

import android.app.Activity
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import app.integration.handlers.InsetsAdsPurchaseHandler
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Loads and shows the onboarding native ad for one activity. The ad and its loading flag are
 * NativeAdHelper's default slot (22), so one request is in flight at most.
 */
class NativeAdHolder(val activity: Activity) {

    /**
     * Starts a load unless an ad is held or loading. The listener makes the containers visible
     * and hands the ad (or null with "failed") to callback.
     */
    fun loadAd(
        nativeContainer: ConstraintLayout,
        adContainer: FrameLayout,
        theme: Int,
        adUnitId: String,
        callback: (NativeAd?, String) -> Unit,
        placement: String
    ) {
        if (nativeAd != null || isLoading) return
        isLoading = true
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd(InsetsAdsPurchaseHandler(22))
            .withAdListener(
                NativeAdListener2("onboarding", callback, this, nativeContainer, adContainer, placement)
            )
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            )
            .build().loadAd(AdRequest.Builder().build())
    }

    /** Puts ad into adContainer with the layout for theme; a null ad hides nativeContainer. */
    fun showAd(ad: NativeAd?, adContainer: FrameLayout, theme: Int, nativeContainer: ConstraintLayout) {
        NativeAdHelper.populateNativeAd(ad, activity, nativeContainer, adContainer, theme, "onboarding")
    }

    companion object {
        var nativeAd: NativeAd?
            get() = NativeAdHelper.defaultAd
            set(value) { NativeAdHelper.defaultAd = value }
        var isLoading: Boolean
            get() = NativeAdHelper.nativeLoading
            set(value) { NativeAdHelper.nativeLoading = value }

        /** Set to null once the held ad has made an impression. */
        val adEventSink = MutableLiveData<NativeAd?>()
    }
}
