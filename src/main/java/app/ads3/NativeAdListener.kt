/*
 * Receives native ad events in one of two modes chosen by type. In slot mode (types 0 to 3, built
 * from a placement name and an ad id), it logs analytics events named from the lowercased
 * placement. It also keeps the matching NativeAdHelper loading flag and cached ad in step with
 * failures and impressions, passes loaded ads to nativeAdCache or nativeAdCacheBackup, and
 * attaches an AdPaidListener. In mediation mode (type 4, built from an adapter and a
 * MediationNativeListener), events go to the listener with the adapter first, and zza turns a
 * UnifiedNativeAd into a UnifiedNativeAdMapper before reporting the load.
 */
package app.ads3

import app.encoding.AnalyticsLogger

import android.util.Log
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.zzf
import com.google.android.gms.ads.formats.zzg
import com.google.android.gms.ads.formats.zzi
import com.google.android.gms.ads.mediation.MediationNativeListener
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.internal.ads.zzbgt
import srk.apps.llc.newnotepad.MainActivity

/**
 * type must match the constructor: slot branches cast source and target to String, the others to
 * AbstractAdViewAdapter and MediationNativeListener, so a string-built instance with a type
 * outside 0..3 throws ClassCastException on its first forwarded event.
 */
class NativeAdListener : AdListener, zzi, zzg, zzf {
    // 0..3 select a native ad slot (source is its placement name, target its ad id);
    // 4 forwards every event to a mediation listener
    val type: Int
    val source: Any
    val target: Any

    /**
     * Slot constructor; type is stored as given and is not range-checked.
     */
    constructor(source: String, target: String, type: Int) {
        this.type = type
        this.source = source
        this.target = target
    }

    /**
     * type is fixed at 4, so every override except onAdLoaded takes its forwarding branch.
     */
    constructor(adapter: AbstractAdViewAdapter, listener: MediationNativeListener) {
        type = 4
        source = adapter
        target = listener
    }

    /**
     * Slot types 0 to 3 behave the same; for example, a source of "Exit" logs "exit_native_click".
     */
    override fun onAdClicked() {
        when (type) {
            0x0 -> {
                super.onAdClicked()
                AnalyticsLogger.logEvent(
                    (source as String).lowercase() + "_native_click"
                )
            }

            0x1 -> {
                super.onAdClicked()
                AnalyticsLogger.logEvent(
                    (source as String).lowercase() + "_native_click"
                )
            }

            0x2 -> {
                super.onAdClicked()
                AnalyticsLogger.logEvent(
                    (source as String).lowercase() + "_native_click"
                )
            }

            0x3 -> {
                super.onAdClicked()
                AnalyticsLogger.logEvent(
                    (source as String).lowercase() + "_native_click"
                )
            }

            else -> (target as MediationNativeListener).onAdClicked(source as AbstractAdViewAdapter)
        }
    }

    /**
     * Only type 4 forwards the close; slot types just call the base AdListener.
     */
    override fun onAdClosed() {
        when (type) {
            0x4 -> (target as MediationNativeListener).onAdClosed(source as AbstractAdViewAdapter)
            else -> super.onAdClosed()
        }
    }

    /**
     * Each slot clears its own loading flag and cached ad so a later request can start: 0
     * exitLoading/exitAdSlot, 1 screenLoading/screenAd, 2 nativeLoading/defaultAd, 3
     * languageLoading/languageAd.
     */
    override fun onAdFailedToLoad(errorCode: LoadAdError) {
        when (type) {
            0x0 -> {
                super.onAdFailedToLoad(errorCode)
                NativeAdHelper.exitLoading = false
                NativeAdHelper.exitAdSlot = null
                // The failure message goes to a different cache method per slot: logAdEvent here,
                // logAdError for 1, logAdWarning on nativeAdCacheBackup for 2 and logAdLoadFailure
                // for 3.
                NativeAdHelper.nativeAdCache?.logAdEvent(errorCode.message)
                AnalyticsLogger.logEvent(
                    (source as String).lowercase() + "_native_failed"
                )
                Log.i(
                    "admob_native_ad",
                    "NativeAd onAdFailedToLoad: Exit Native ad failed to load with error: " + errorCode.message
                )
            }

            // Slot 1 records no analytics event on failure, only the log line.
            0x1 -> {
                super.onAdFailedToLoad(errorCode)
                NativeAdHelper.screenLoading = false
                NativeAdHelper.screenAd = null
                NativeAdHelper.nativeAdCache?.logAdError(errorCode.message)
                Log.i(
                    "admob_native_ad",
                    "NativeAd onAdFailedToLoad: Generic Native ad failed to load with error: " + errorCode.message
                )
            }

            0x2 -> {
                super.onAdFailedToLoad(errorCode)
                NativeAdHelper.nativeLoading = false
                NativeAdHelper.defaultAd = null
                NativeAdHelper.nativeAdCacheBackup?.logAdWarning(errorCode.message)
                AnalyticsLogger.logEvent(
                    (source as String).lowercase() + "_native_failed"
                )
                Log.i(
                    "admob_native_ad",
                    "NativeAd onAdFailedToLoad: " + source + "  Native ad failed to load with error: " + errorCode.message
                )
            }

            0x3 -> {
                super.onAdFailedToLoad(errorCode)
                NativeAdHelper.languageLoading = false
                NativeAdHelper.languageAd = null
                NativeAdHelper.nativeAdCache?.logAdLoadFailure(errorCode.message)
                AnalyticsLogger.logEvent(
                    (source as String).lowercase() + "_native_failed"
                )
                Log.i(
                    "admob_native_ad",
                    "NativeAd onAdFailedToLoad: Language Native ad failed to load with error: " + errorCode.message
                )
            }

            else -> (target as MediationNativeListener).onAdFailedToLoad(
                source as AbstractAdViewAdapter,
                errorCode
            )
        }
    }

    /**
     * Slots 1 and 2 drop their cached ad once it records an impression, leaving the NativeAdHelper
     * field null; slots 0 and 3 keep theirs, and only slot 0 logs an impression event.
     */
    override fun onAdImpression() {
        when (type) {
            0x0 -> {
                super.onAdImpression()
                AnalyticsLogger.logEvent(
                    (source as String).lowercase() + "_native_impression"
                )
            }

            0x1 -> {
                super.onAdImpression()
                NativeAdHelper.screenAd = null
            }

            0x2 -> {
                super.onAdImpression()
                NativeAdHelper.defaultAd = null
            }

            0x3 -> super.onAdImpression()
            else -> (target as MediationNativeListener).onAdImpression(source as AbstractAdViewAdapter)
        }
    }

    /**
     * The paid listener and the cache call read the ad from NativeAdHelper, so they act only if
     * the helper already holds it when this runs; with a null field the ?. calls skip both. Type 4
     * does nothing here, because a mediated load reaches the listener only through zza.
     */
    override fun onAdLoaded() {
        when (type) {
            0x0 -> {
                super.onAdLoaded()
                Log.i("admob_native_ad", "NativeAd onAdLoaded: Exit native ad loaded")
                AnalyticsLogger.logEvent(
                    (source as String).lowercase() + "_native_loaded"
                )
                NativeAdHelper.nativeAdCache?.onAdLoaded(NativeAdHelper.exitAdSlot)
                // The AdPaidListener code is the slot number plus two (2 here, then 3, 4 and 5 for
                // slots 1 to 3), and target supplies the ad id.
                NativeAdHelper.exitAdSlot?.setOnPaidEventListener(
                    AdPaidListener(
                        target as String,
                        0x2
                    )
                )
            }

            0x1 -> {
                super.onAdLoaded()
                Log.i(
                    "admob_native_ad",
                    "NativeAd onAdLoaded:  " + (source as String).lowercase() + " native ad loaded"
                )
                AnalyticsLogger.logEvent(
                    (source as String).lowercase() + "_native_loaded"
                )
                NativeAdHelper.nativeAdCache?.onAdClicked(NativeAdHelper.screenAd)
                NativeAdHelper.screenAd?.setOnPaidEventListener(
                    AdPaidListener(
                        target as String,
                        0x3
                    )
                )
            }

            0x2 -> {
                super.onAdLoaded()
                Log.i(
                    "admob_native_ad",
                    "NativeAd onAdLoaded:  " + source + " native ad loaded"
                )
                AnalyticsLogger.logEvent(
                    (source as String).lowercase() + "_native_loaded"
                )
                // AbstractMethodError is an Error rather than an Exception, so it needs its own
                // catch; either way a throwing cache call is swallowed and the paid listener below
                // is still attached.
                try {
                    NativeAdHelper.nativeAdCacheBackup?.onAdClosed(
                        NativeAdHelper.defaultAd
                    )
                } catch (ignored: AbstractMethodError) {
                } catch (ignored: Exception) {
                }
                NativeAdHelper.defaultAd?.setOnPaidEventListener(
                    AdPaidListener(
                        target as String,
                        0x4
                    )
                )
            }

            0x3 -> {
                super.onAdLoaded()
                // Slot 3 attaches its paid listener before the cache call, unlike the other slots.
                NativeAdHelper.languageAd?.setOnPaidEventListener(
                    AdPaidListener(
                        target as String,
                        0x5
                    )
                )
                Log.i("admob_native_ad", "NativeAd onAdLoaded: Language native ad loaded")
                AnalyticsLogger.logEvent(
                    (source as String).lowercase() + "_native_loaded"
                )
                try {
                    NativeAdHelper.nativeAdCache?.onAdImpression(
                        NativeAdHelper.languageAd
                    )
                } catch (ignored: AbstractMethodError) {
                } catch (ignored: Exception) {
                }
            }

            else -> {}
        }
    }

    /**
     * As with onAdClosed, only type 4 forwards, and other types defer to AdListener.
     */
    override fun onAdOpened() {
        when (type) {
            0x4 -> (target as MediationNativeListener).onAdOpened(source as AbstractAdViewAdapter)
            else -> super.onAdOpened()
        }
    }

    /**
     * Fills the mapper from the ad, with each setter taking one of the ad's zz accessors, then
     * reports the filled mapper to the mediation listener as the load result. With both override
     * flags true, the mediation API leaves impression recording and click handling to the mapper
     * instead of the SDK.
     */
    override fun zza(ad: UnifiedNativeAd) {
        val nativeAdMapper: UnifiedNativeAdMapper = com.google.ads.mediation.a_2()
        nativeAdMapper.setHeadline(ad.zzh())
        nativeAdMapper.setImages(ad.zzk())
        nativeAdMapper.setBody(ad.zzf())
        nativeAdMapper.setIcon(ad.zzb())
        nativeAdMapper.setCallToAction(ad.zzg())
        nativeAdMapper.setAdvertiser(ad.zze())
        nativeAdMapper.setStarRating(ad.zzc())
        nativeAdMapper.setStore(ad.zzj())
        nativeAdMapper.setPrice(ad.zzi())
        nativeAdMapper.zzd(ad.zzd())
        nativeAdMapper.setOverrideImpressionRecording(true)
        nativeAdMapper.setOverrideClickHandling(true)
        nativeAdMapper.zze(ad.zza())
        (target as MediationNativeListener).onAdLoaded(source as AbstractAdViewAdapter, nativeAdMapper)
    }

    /**
     * Passes the template ad and string to the listener's zze along with the adapter; the casts
     * make this valid only in mediation mode.
     */
    override fun zzb(nativeCustomTemplateAd: zzbgt?, s: String?) {
        (target as MediationNativeListener).zze(source as AbstractAdViewAdapter, nativeCustomTemplateAd, s)
    }

    /**
     * Same forwarding as zzb, but to zzd and without the string.
     */
    override fun zzc(nativeCustomTemplateAd: zzbgt?) {
        (target as MediationNativeListener).zzd(source as AbstractAdViewAdapter, nativeCustomTemplateAd)
    }
}
