/*
 * Relays ad events in one of two modes, chosen by the constructor that ran. For a mediated banner
 * it passes load, failure, click, impression and open events on to the mediation callback. For the
 * main screen it shows or hides a container and its title. Constructor arguments sit in untyped
 * fields that each override casts back by kind. After a mediated load, the result of onSuccess is
 * kept in c for later reports.
 */
package app.ads2

import app.encoding.AnalyticsLogger

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ads3.AdPaidListener
import app.ads3.AdsHolder
import app.logging.DebugLog
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import net.premiumads.sdk.admob.PremiumBannerAd
import srk.apps.llc.newnotepad.MainActivity

// kind 0: forwards events of a mediated PremiumBannerAd; kind 1: shows or hides the main screen banner
class PremiumBannerListener : AdListener {
    /**
     * Only the constructors set this, and every override branches on it. Any value other than 0
     * takes the main screen path.
     */
    private var kind = 0
    private lateinit var obj1 : Any;
    /**
     * Only the first constructor sets this. Being lateinit, it throws if read unset, so only the
     * kind 0 load branch reads it.
     */
    private lateinit var obj2 : Any
    private lateinit var obj3 : Any
    constructor(premiumBannerAd: PremiumBannerAd, adView: AdView, callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>){
        kind = 0
        obj1 = premiumBannerAd
        obj2 = adView
        obj3 = callback
    }
    override fun onAdClicked() {
        when(kind) {
            0 -> {
                val premiumBannerAd = obj1 as PremiumBannerAd
                if (premiumBannerAd.c != null) {
                    premiumBannerAd.c.reportAdClicked()
                }
            }
            else -> super.onAdClicked()
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when(kind){
            0 -> {
                val callback = obj3 as MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
                val errorCode = adError.code
                callback.onFailure(adError)
            }
            else -> {
                super.onAdFailedToLoad(adError)
                DebugLog.log(this, "failed to load with error = ${adError.message}")
                // A failed load hides both the container and its title, so no empty banner area
                // stays on screen.
                val frameLayout = obj1 as FrameLayout
                frameLayout.setVisibility(View.GONE)
                val titleText = obj3 as TextView
                titleText.setVisibility(View.GONE)
            }
        }
    }
    /**
     * Holds the ad unit from the second constructor. Only the kind 1 load branch reads it, passing
     * it to AdPaidListener.
     */
    private lateinit var str : String

    constructor( frameLayout: FrameLayout,  ad_unit: String, titleText: TextView){
        kind = 1
        obj1 = frameLayout
        obj3 = titleText
        str = ad_unit
    }
    override fun onAdImpression() {
        when(kind) {
            0 -> {
                val premiumBannerAd = obj1 as PremiumBannerAd
                if (premiumBannerAd.c !== null) {
                    premiumBannerAd.c.reportAdImpression()
                }
            }
        else -> {
            super.onAdImpression()
            AnalyticsLogger.logEvent("ad_impression_main_screen")
            DebugLog.log(this, "ad impression")
            val frameLayout = obj1 as FrameLayout
            frameLayout.setVisibility(View.VISIBLE)
            val titleText = obj3 as TextView
            // After an impression, the container stays visible while the title is hidden.
            titleText.setVisibility(View.GONE)
        }
        }
    }

    override fun onAdLoaded() {
        when(kind) {
            0 -> {
                val premiumBannerAd = obj1 as PremiumBannerAd
                // b is assigned before onSuccess runs. The callback that onSuccess returns is kept
                // in c for click, impression and open reports.
                premiumBannerAd.b = obj2 as AdView
                premiumBannerAd.c =
                    (obj3 as MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>).onSuccess(premiumBannerAd) as MediationBannerAdCallback
            }else ->{
            super.onAdLoaded()
            DebugLog.log(this, "ad loaded")
            val frameLayout = obj1 as FrameLayout
            frameLayout.setVisibility(View.VISIBLE)
            Log.d("AppFlyer", "banner loaded")
            // The paid listener goes on AdsHolder.adView rather than on a view held here. If that
            // is null, nothing is attached.
            val adView = AdsHolder.adView

            adView?.setOnPaidEventListener(AdPaidListener(
                str,
                1
            ))
        }
        }
    }

    override fun onAdOpened() {
        when(kind){
            0 -> {
                val premiumBannerAd = obj1 as PremiumBannerAd
                if (premiumBannerAd.c !== null) {
                    premiumBannerAd.c.onAdOpened()
                }
            }else -> super.onAdOpened()
        }
    }
}
