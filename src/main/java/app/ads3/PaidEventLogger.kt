/*
 * Holds two untyped values whose meaning depends on the method called. onPaidEvent reads them as
 * an Activity and an ad unit id string, and finishSplash reads them as a SplashFragment and its
 * FragmentActivity. A value of the wrong type makes the cast throw ClassCastException.
 */
package app.ads3

import app.encoding.AnalyticsLogger

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.billing2.AppConstants
import app.billing2.ViewUtils
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.splash.SplashFragment

class PaidEventLogger(
    private val source: Any,
    private val data: Any,
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        val activity = source as Activity
        val admobId = data as String
        // Converts micros to currency units, so 2,500,000 micros gives 2.5.
        val ad = adValue.valueMicros.toDouble() / 1E6
        // The adapter name comes from the interstitial stored now, or is empty when none is
        // stored.
        val getAdapterResponseInfo =
            InterstitialAds.interstitialAd?.responseInfo?.mediationAdapterClassName ?: ""
        if (activity.applicationContext != null) {
            AdPaidListener.logAdRevenue(
                "Interstitial", adValue.currencyCode,
                ad, getAdapterResponseInfo,
                admobId
            )
        }
    }

    /**
     * Starts the splash progress. It shows the bar and logs first-time or normal user by the
     * "firstopen" flag, which counts as true when unset. It preloads the splash interstitial only
     * for non-premium users with an attached activity, then posts progressRunnable after 1 ms.
     */
    fun finishSplash() {
        val fragment = source as SplashFragment
        val fragmentActivity = data as FragmentActivity

        val progressBar = fragment.binding.progressBar
        ViewUtils.show(progressBar)

        val isFirstOpen = fragmentActivity
            .getSharedPreferences(fragmentActivity.packageName, Context.MODE_PRIVATE)
            .getBoolean("firstopen", true)

        if (isFirstOpen) {
            AnalyticsLogger.logEvent("first_time_user_splash")
        } else {
            AnalyticsLogger.logEvent("normal_user_splash")
        }
        fragment.wasPaused = true

        val activity = fragment.activity
        val isPremium = fragmentActivity
            .getSharedPreferences(fragmentActivity.packageName, Context.MODE_PRIVATE)
            .getBoolean("IsPremiumPurchased", false)
        if (activity != null && !isPremium) {
            InterstitialAds.loadInterstitial(
                activity, AppConstants.splashInterstitialId, app.splash.entry.UnitCallback.NOOP
            )
        }
        fragment.handler?.postDelayed(fragment.progressRunnable, 1)
    }

}
