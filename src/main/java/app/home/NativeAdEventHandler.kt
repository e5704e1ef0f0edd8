/*
 * Routes native ad callbacks for the exit popup to analytics and to the popup's ad container. A
 * loaded ad is drawn into the popup only while its dialog is still showing, and then the helper's
 * shared pendingCallback is cleared. A failure reported through logAdEvent hides the ad container.
 * The remaining callbacks only forward to the matching analytics call.
 */
package app.home

import android.util.Log
import android.view.View
import app.ads3.AdListener2
import app.ads3.NativeAdHelper
import android.content.Context
import app.encoding.AnalyticsLogger
import android.app.Dialog
import com.google.android.gms.ads.nativead.NativeAd
import app.binding.ExitPopupBinding

/**
 * Every callback runs identical code for both values of action.
 */
internal class NativeAdEventHandler(
    private val binding: ExitPopupBinding,
    private val dialog: Dialog,
    private val context: Context,
    private val action: Int,
) : AdListener2 {

    /**
     * The load is counted even when the dialog has closed and the ad is never shown.
     */
    override fun onAdLoaded(ad: NativeAd) {
        when (action) {
            0 -> {
                AnalyticsLogger.nativeLoaded()
                // If the popup was dismissed before the ad arrived, nothing is drawn and
                // pendingCallback is left as it is.
                if (dialog.isShowing) {
                    Log.i("checkNative", "loadNativeAd: if2")
                    // The ad is placed into the popup's parent and AdMob containers from the exit
                    // binding, with the size and placement arguments passed through unchanged.
                    NativeAdHelper.populateNativeAd(
                        ad,context,
                        binding.exitNativeContainer.parentNativeContainer,
                        binding.exitNativeContainer.admobNativeContainer,
                        240,
                        "exit_ad"
                    )
                    // pendingCallback is a shared field on NativeAdHelper, and it is cleared only
                    // after the ad has been populated.
                    NativeAdHelper.pendingCallback = null
                }
            }

            else -> {
                AnalyticsLogger.nativeLoaded()
                if (dialog.isShowing) {
                    Log.i("checkNative", "loadNativeAd: if2")
                    NativeAdHelper.populateNativeAd(
                        ad,context,
                        binding.exitNativeContainer.parentNativeContainer,
                        binding.exitNativeContainer.admobNativeContainer,
                        240,
                        "exit_ad"
                    )
                    NativeAdHelper.pendingCallback = null
                }
            }
        }
    }

    override fun onAdClicked(ad: NativeAd) {
        when (action) {
            0 -> {
                AnalyticsLogger.nativeClicked()
            }

            else -> {
                AnalyticsLogger.nativeClicked()
            }
        }
    }

    /**
     * Despite its name, this is the failure path that changes the UI, not just a log call.
     */
    override fun logAdEvent(error: String) {
        when (action) {
            0 -> {
                AnalyticsLogger.nativeFailed(error)
                // GONE removes the container from layout, so the popup keeps no empty ad space
                // after a failure.
                binding.exitNativeContainer.parentNativeContainer.setVisibility(View.GONE)
            }

            else -> {
                AnalyticsLogger.nativeFailed(error)
                binding.exitNativeContainer.parentNativeContainer.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Errors are only recorded, and the container stays visible, unlike in logAdEvent.
     */
    override fun logAdError(error: String) {
        when (action) {
            0 -> {
                AnalyticsLogger.nativeError(error)
            }

            else -> {
                AnalyticsLogger.nativeError(error)
            }
        }
    }

    /**
     * Warnings are forwarded with their message and have no effect on the views.
     */
    override fun logAdWarning(error: String) {
        when (action) {
            0 -> {
                AnalyticsLogger.nativeWarning(error)
            }

            else -> {
                AnalyticsLogger.nativeWarning(error)
            }
        }
    }

    /**
     * Impressions, clicks and closes below log a counter without using the ad argument.
     */
    override fun onAdImpression(ad: NativeAd) {
        when (action) {
            0 -> {
                AnalyticsLogger.nativeImpression()
            }

            else -> {
                AnalyticsLogger.nativeImpression()
            }
        }
    }

    override fun onAdClosed(ad: NativeAd) {
        when (action) {
            0 -> {
                AnalyticsLogger.nativeClosed()
            }

            else -> {
                AnalyticsLogger.nativeClosed()
            }
        }
    }

    /**
     * A load failure is only logged here; hiding the container happens only through logAdEvent.
     */
    override fun logAdLoadFailure(error: String) {
        when (action) {
            0 -> {
                AnalyticsLogger.nativeLoadFailure(error)
            }

            else -> {
                AnalyticsLogger.nativeLoadFailure(error)
            }
        }
    }
}
