/*
 * Gates and drives full-screen interstitial ads through one singleton state: a cached ad, a
 * pending-load flag, a showing flag and the time of the last show. loadInterstitial starts a
 * request only when the user is not premium, no ad is cached and none is pending. Each show method
 * first checks premium status, the gap since lastShownTime and whether an ad is already showing. A
 * refused or ad-less call reports a reason string to the caller at once, while a call with an ad
 * ready puts up a loading dialog, sets isShowing and hands off to a main-thread coroutine.
 */
package app.ads3

import android.app.Activity
import android.app.Dialog
import android.content.Context.MODE_PRIVATE
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.notes.list2.PreferenceUtils
import app.ui.DialogHelpers
import com.notepad.color.note.keepnotes.onenote.R
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import srk.apps.llc.newnotepad.presentation.screens.splash.SplashFragment

object InterstitialAds {

    private const val DEFAULT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"

    var lastShownTime: Long = 0L
    /**
     * Cached loaded ad; while it is non-null loadInterstitial issues no request, and the show
     * methods reach the dialog only when it is set.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * True from the moment a request is issued; it blocks duplicate requests and decides which
     * reason string a refused show reports.
     */
    var isLoading = false
    var isShowing = false
    /**
     * Gap in seconds a new show must exceed; both show methods reset it to 20 on each call, so a
     * value written elsewhere does not reach their checks.
     */
    var minIntervalSeconds = 20

    /** The loading dialog shown while a show is pending; dropped once the ad shows or fails. */
    var loadingDialog: Dialog? = null

    fun logMessage(message: String) {
        Log.d("interstitial_ad_log", message)
    }


    /**
     * The result is handled by InterstitialLoadCallback, which receives the activity, the unit id
     * and onAdLoaded.
     */
    fun loadInterstitial(
        activity: Activity,
        admobId: String,
        onAdLoaded: () -> Unit
    ) {
            val sharedPref = activity.getSharedPreferences(
                activity.packageName, MODE_PRIVATE
            )
            if (!sharedPref.getBoolean("IsPremiumPurchased", false) &&
                interstitialAd == null &&
                !isLoading
            ) {
                logMessage("Load interstitial called with: jordan $admobId")
                // Set before InterstitialAd.load, which reports back asynchronously, so a second
                // call made while the request is out fails the isLoading check.
                isLoading = true
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    activity,
                    admobId,
                    adRequest,
                    InterstitialLoadCallback(
                        activity = activity,
                        adUnitId = admobId,
                        onLoaded = onAdLoaded
                    )
                )
            }
    }

    // ===============================
    // SHOW INTERSTITIAL
    // ===============================

    fun showAndLoadInterstitial(
        activity: FragmentActivity,
        admobId: String,
        dismissCallback: (String) -> Unit
    ) {

        logMessage("showAndLoadInterstitial id->: $admobId")
        // With the gap at 20, a show 20,999 ms after the last gives secondsSince 20, which is <=
        // 20 and is refused, while 21,000 ms gives 21 and passes.
        minIntervalSeconds = 20
        val canShowAfterLaunch =
            SplashFragment.splashRunning ||
                    secondsSince(lastShownTime) > 10

        if (PreferenceUtils.getBooleanPreference(
                activity, "context", MODE_PRIVATE,
                "IsPremiumPurchased", false
            ) ||
            secondsSince(lastShownTime) <= minIntervalSeconds ||
            isShowing ||
            !canShowAfterLaunch
        ) {
            // The caller hears one reason only, so it goes on (navigates) once.
            if (isLoading) {
                dismissCallback.invoke("ad_is_null_loading_failed")
                logMessage("ad_is_null_loading_failed")
            } else {
                logMessage("network_error_failed")
                dismissCallback.invoke("network_error_failed")
            }
            return
        }

        if (interstitialAd == null) {
            if (!isLoading) {
                loadInterstitial(activity, admobId, UnitCallback.RELOAD_AFTER_IMPRESSION)
            }
            // The suffix is isLoading after the call above, so it reads ..._true when a request
            // was just started or was already pending, and ..._false when loadInterstitial
            // declined.
            dismissCallback.invoke("ad_is_null_loading_failed_$isLoading")
            try {
                // Dismiss only on a live activity; a dialog whose window is detached makes dismiss
                // throw IllegalArgumentException, which is swallowed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    loadingDialog?.dismiss()
                }
                loadingDialog = null
            } catch (ignored: IllegalArgumentException) {
            }
            isShowing = false
            return
        }
        if (!activity.isDestroyed && !activity.isFinishing) {
            // Only one dialog at a time; an existing one is left in place, and
            // setCancelable(false) keeps it up until code dismisses it.
            if (loadingDialog == null) {
                loadingDialog = Dialog(activity)
                loadingDialog?.setContentView(R.layout.dialog_loading)
                loadingDialog?.setCancelable(false)
                loadingDialog?.window?.apply {
                    DialogHelpers.setTransparentBackground(this)
                }
                loadingDialog?.show()
            }
        }
        isShowing = true
        // A new scope per call owns the launched work, so it is not tied to the activity's
        // lifecycle; it runs on the main thread.
        CoroutineScope(Dispatchers.Main).launch { reloadDelayedInter(activity, admobId, dismissCallback) }
    }


    /**
     * Same gating and dialog flow as showAndLoadInterstitial, but with DEFAULT_ID,
     * UnitCallback.IMPRESSION_CALLBACK for the load and showDelayedInterstitial as the follow-up.
     */
    fun showDefaultInterstitial(
        activity: FragmentActivity,
        dismissCallback: (String) -> Unit
    ) {

        logMessage("showAndLoadInterstitial id->: $DEFAULT_ID")

        minIntervalSeconds = 20
        val canShowAfterLaunch =
            SplashFragment.splashRunning ||
                    secondsSince(lastShownTime) > 10

        if (PreferenceUtils.getBooleanPreference(
                activity, "context", MODE_PRIVATE,
                "IsPremiumPurchased", false
            ) ||
            secondsSince(lastShownTime) <= minIntervalSeconds ||
            isShowing ||
            !canShowAfterLaunch
        ) {
            if (isLoading) {
                dismissCallback("ad_is_null_loading_failed")
                logMessage("ad_is_null_loading_failed")
            } else {
                logMessage("network_error_failed")
                dismissCallback("network_error_failed")
            }
            return
        }

        if (interstitialAd == null) {
            if (!isLoading) {
                loadInterstitial(activity, DEFAULT_ID, UnitCallback.IMPRESSION_CALLBACK)
            }
            dismissCallback("ad_is_null_loading_failed_$isLoading")
            try {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    loadingDialog?.dismiss()
                }
                loadingDialog = null
            } catch (ignored: IllegalArgumentException) {
            }
            isShowing = false
            return
        }

        if (!activity.isDestroyed && !activity.isFinishing) {
            if (loadingDialog == null) {
                loadingDialog = Dialog(activity)
                loadingDialog?.setContentView(R.layout.dialog_loading)
                loadingDialog?.setCancelable(false)
                loadingDialog?.window?.apply {
                    DialogHelpers.setTransparentBackground(this)
                }
                loadingDialog?.show()
            }
        }

        isShowing = true

        CoroutineScope(Dispatchers.Main).launch { showDelayedInterstitial(activity, DEFAULT_ID, dismissCallback) }
    }

    /**
     * Whole seconds between time and now, truncated toward zero; for example, 10,999 ms apart
     * gives 10, which fails the > 10 launch check.
     */
    fun secondsSince(time: Long): Int {
        val now = Calendar.getInstance().timeInMillis
        val diff = now - time
        return TimeUnit.MILLISECONDS.toSeconds(diff).toInt()
    }
}
