/*
 * Keeps one process-wide set of native ad slots (default, language, screen and exit), each with
 * its own in-flight flag, and renders a loaded ad into a screen's container. Each load method
 * fills its slot only when the slot is empty and no load for it is running. It sets the flag
 * before calling loadAd, so repeat calls during a load just log. The alias properties let screens
 * read and write the same slots and the shared listener under other names. populateNativeAd is
 * called later with whichever slot a screen wants; it inflates a layout chosen by a size code,
 * binds the ad's assets and attaches the ad last.
 */
package app.ads3

import app.encoding.AnalyticsLogger

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.notepad.color.note.keepnotes.onenote.R
import app.integration.handlers.InsetsAdsPurchaseHandler
import srk.apps.llc.newnotepad.MainActivity

object NativeAdHelper {

    /**
     * In-flight flags, one per load method. Each is set just before its loadAd call and nothing in
     * this object clears it, so a slot whose load never completes stays blocked until other code
     * resets the flag.
     */
    var languageLoading = false
    var exitLoading = false
    var screenLoading = false

    init {
        ArrayList<Any>()
    }

    /**
     * A non-null screenAd, languageAd or exitAdSlot makes the matching load method return without
     * requesting; a slot is fetched again only after it is set back to null.
     */
    var defaultAd: NativeAd? = null
    var languageAd: NativeAd? = null
    var screenAd: NativeAd? = null
    var exitAdSlot: NativeAd? = null

    // Other names the screens use for the same slots and listeners.
    /** The screen slot (20). */
    var commonNativeAd: NativeAd?
        get() = screenAd
        set(value) { screenAd = value }
    /**
     * Writes through to screenAd, so setting it to null also lets loadScreenAd fetch again.
     */
    var cachedNativeAd: NativeAd?
        get() = screenAd
        set(value) { screenAd = value }
    /** The language slot (21), shown on the language screens. */
    var exitAd: NativeAd?
        get() = languageAd
        set(value) { languageAd = value }
    /**
     * Like exitAd, this reads and writes languageAd, not exitAdSlot; setting either one to null
     * re-enables loadLanguageAd.
     */
    var fullScreenNativeAd: NativeAd?
        get() = languageAd
        set(value) { languageAd = value }
    /** The default slot (22), shown on home and onboarding. */
    var scanResultNativeAd: NativeAd?
        get() = defaultAd
        set(value) { defaultAd = value }
    /**
     * Backed by nativeLoading, which none of the load methods here sets.
     */
    var isLoading: Boolean
        get() = nativeLoading
        set(value) { nativeLoading = value }
    /** The listener of the screen that waits for the screen, exit or language ad. */
    var nativeAdListener: AdListener2?
        get() = nativeAdCache
        set(value) { nativeAdCache = value }
    /**
     * All three listener names share nativeAdCache, so assigning through one replaces the listener
     * seen through the others.
     */
    var adLoadListener: AdListener2?
        get() = nativeAdCache
        set(value) { nativeAdCache = value }
    var pendingCallback: AdListener2?
        get() = nativeAdCache
        set(value) { nativeAdCache = value }

    /**
     * Same guard and request as loadScreenAd, which it calls directly.
     */
    fun loadScreenNativeAd(context: Context, adUnitId: String, screenName: String) =
        loadScreenAd(context, adUnitId, screenName)

    fun loadExitAd(context: Context, adUnitId: String) {

        // When exitAdSlot already holds an ad or a load is running, this only logs. Otherwise it
        // flags the load and requests one ad with AdChoices in the top right corner, handing 23 to
        // the handler and 0 to the listener.
        if (exitAdSlot == null && !exitLoading){
            Log.i("admob_native_ad", "NativeAd: Exit Loading Native Ad with ID: $adUnitId")
            exitLoading = true
            AdLoader.Builder(context, adUnitId)
                .forNativeAd(InsetsAdsPurchaseHandler(23))
                .withAdListener(NativeAdListener("exit_ad", adUnitId, 0))
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .build()
                )
                .build().loadAd(AdRequest.Builder().build())
        }else{
            Log.i("admob_native_ad", "NativeAd: Exit Native ad is already loaded or loading")
        }
    }

    fun loadScreenAd(context: Context, adUnitId: String, screenName: String) {

        // All screens share screenAd and screenLoading; screenName only labels the log and the
        // listener. A call for a second screen while one screen's ad is held or loading therefore
        // does nothing.
        if (screenAd == null && !screenLoading) {
            Log.i(
                "admob_native_ad",
                "NativeAd: Loading ${screenName.lowercase()} Native Ad with ID: $adUnitId"
            )
            // Set before the request, so a call that arrives before any result sees the load as in
            // flight.
            screenLoading = true
            AdLoader.Builder(context, adUnitId).forNativeAd(InsetsAdsPurchaseHandler(20))
                .withAdListener(NativeAdListener(screenName, adUnitId, 1))
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
                ).build().loadAd(AdRequest.Builder().build())
        } else {
            Log.i("admob_native_ad", "NativeAd: Native ad is already loaded or loading")
        }
    }


    fun loadLanguageAd(context: Context, adUnitId: String) {

        // Same guard pattern as the other loads, using languageAd and languageLoading; the
        // listener gets the name ob_language and code 3.
        if (languageAd == null && !languageLoading) {

            Log.i("admob_native_ad", "NativeAd: Loading Language Native Ad with ID: $adUnitId")

            languageLoading = true

            AdLoader.Builder(context, adUnitId).forNativeAd(InsetsAdsPurchaseHandler(21))
                .withAdListener(NativeAdListener("ob_language", adUnitId, 3))
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
                ).build().loadAd(AdRequest.Builder().build())
        } else {
            Log.i(
                "admob_native_ad",
                "NativeAd: Language Native ad is already loaded or loading"
            )
        }
    }

    var nativeLoading = false
    /**
     * Optional background colour for the ad card, possibly wrapped in double quotes.
     * populateNativeAd strips the quotes and writes the stripped value back, so later calls parse
     * it directly.
     */
    var colorHex: String? = null
    var nativeAdCache: AdListener2? = null
    var nativeAdCacheBackup: AdListener2? = null

    /**
     * Renders nativeAd into admobNativeContainer, replacing whatever it held. cornerRadius only
     * selects the layout, and screenName builds the analytics event name; for example, home gives
     * home_nativeAd_shown.
     */
    fun populateNativeAd(
        nativeAd: NativeAd?, context: Context, nativeAdLayout: ConstraintLayout,
        admobNativeContainer: FrameLayout, cornerRadius: Int, screenName: String
    ) {
        if (nativeAd != null) {
            Log.i("admob_native_ad", "NativeAd : Impression Native Ad $screenName")
            AnalyticsLogger.logEvent("${screenName}_nativeAd_shown")
            // Hides the placeholder text when the layout has one; the ?. skips layouts without it.
            nativeAdLayout.findViewById<TextView>(R.id.loading_ad)?.visibility = View.GONE
            val layoutInflater = LayoutInflater.from(context)
            // Picks the layout by the range of cornerRadius (a layout code), for example 75 gives
            // the banner and 280 gives admob_native_2_a. Values in the gaps, such as 95 or 200,
            // fall through to the large layout.
            val adView: NativeAdView = when (cornerRadius) {
                in 60..90 -> {
                    // Inflated without a parent, so addView below applies the container's layout
                    // params.
                    layoutInflater.inflate(R.layout.new_admob_native_banner, null, false) as NativeAdView
                }
                in 100..150 -> {
                    layoutInflater.inflate(R.layout.native_7b_layout, null, false) as NativeAdView
                }
                in 240..320 -> {
                    layoutInflater.inflate(R.layout.admob_native_2_a, null, false) as NativeAdView
                }
                else -> {
                    layoutInflater.inflate(R.layout.ad_unified_large, null, false) as NativeAdView
                }
            }

            admobNativeContainer.visibility = View.VISIBLE
            // Clearing first means a repeated call swaps the old ad view for the new one instead
            // of stacking them.
            admobNativeContainer.removeAllViews()
            admobNativeContainer.addView(adView)

            // A MediaView is registered only when the inflated layout contains ad_media; layouts
            // without it show no media.
            if (adView?.findViewById<View>(R.id.ad_media) != null) {
                adView.mediaView = adView.findViewById(R.id.ad_media) as MediaView
            }
            try {
                adView?.findViewById<ImageFilterView>(R.id.call_to_action_bg)?.apply {
                }
                adView?.findViewById<ImageFilterView>(R.id.call_to_action_bg)?.apply {
                }
                // Runs only when colorHex is set. For example, "#1E1E1E" in quotes becomes
                // #1E1E1E. White headline and body text come only with a custom background, and a
                // value that Color.parseColor rejects throws inside the try, which leaves the
                // layout's own colours.
                colorHex?.apply {
                    val n = this.replace("\"", "", false)
                    colorHex = n
                    adView.findViewById<ConstraintLayout>(R.id.ad_background)
                        ?.setBackgroundColor(Color.parseColor(n))
                    adView.findViewById<TextView>(R.id.ad_headline)
                        ?.setTextColor(Color.parseColor("#FFFFFF"))
                    adView.findViewById<TextView>(R.id.ad_body)
                        ?.setTextColor(Color.parseColor("#FFFFFF"))
                }
            } catch (e: Exception) {
            }
            // Registers the asset views with the NativeAdView so the SDK can tie clicks to them. A
            // view missing from the layout is registered as null, and its block below is skipped.
            adView?.headlineView = adView?.findViewById(R.id.ad_headline)
            adView?.bodyView = adView?.findViewById(R.id.ad_body)
            adView?.callToActionView = adView?.findViewById(R.id.ad_call_to_action)
            adView?.iconView = adView?.findViewById(R.id.ad_app_icon)

            // A missing headline uses INVISIBLE, which keeps its space, while a missing icon uses
            // GONE and collapses.
            if (adView?.headlineView != null) {
                if (nativeAd.headline != null) {
                    (adView.headlineView as TextView).visibility = View.VISIBLE
                    (adView.headlineView as TextView).text = nativeAd.headline
                    (adView.headlineView as TextView).isSelected = true
                } else {
                    (adView.headlineView as TextView).visibility = View.INVISIBLE
                }
            }
            if (adView?.bodyView != null) {
                if (nativeAd.body == null) {
                    adView.bodyView?.visibility = View.INVISIBLE
                } else {
                    adView.bodyView?.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = nativeAd.body
                }
            }
            if (adView?.callToActionView != null) {
                if (nativeAd.callToAction == null) {
                    adView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as TextView).text = nativeAd.callToAction
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as TextView).text = nativeAd.callToAction

                    // The separate call_to_action_bg image is shown only when the ad has a call to
                    // action.
                    adView.findViewById<ImageFilterView>(R.id.call_to_action_bg)?.visibility =
                        View.VISIBLE
                }
            }
            if (adView?.iconView != null) {
                if (nativeAd.icon == null) {
                    adView.iconView?.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                    (adView.iconView as ImageView).visibility = View.VISIBLE
                }
            }
            // priceView and storeView are never assigned in this method, so these blocks run only
            // if the layout already set them; in both branches the views end up hidden.
            if (adView?.priceView != null) {
                if (nativeAd.price == null) {
                    adView.priceView?.visibility = View.GONE
                } else {
                    adView.priceView?.visibility = View.GONE
                    (adView.priceView as TextView).text = nativeAd.price
                }
            }
            if (adView?.storeView != null) {
                if (nativeAd.store == null) {
                    adView.storeView?.visibility = View.GONE
                } else {
                    adView.storeView?.visibility = View.GONE
                    (adView.storeView as TextView).text = nativeAd.store
                }
            }
            // Rating and advertiser text are filled when present, but their views are hidden in
            // every case.
            if (adView?.starRatingView != null) {
                if (nativeAd.starRating != null) (adView.starRatingView as RatingBar).rating =
                    nativeAd.starRating!!.toFloat()
                adView.starRatingView?.visibility = View.GONE
            }
            if (adView?.advertiserView != null) {
                if (nativeAd.advertiser != null) {
                    (adView.advertiserView as TextView).text = nativeAd.advertiser
                }
                adView.advertiserView?.visibility = View.GONE
            }
            // Attached last, after every asset view is registered and filled, as the Mobile Ads
            // SDK expects before it tracks the ad.
            adView?.nativeAd = nativeAd
        } else {
            // Hides the outer layout rather than admobNativeContainer, so a screen with no ad
            // drops the whole ad area.
            nativeAdLayout.visibility = View.GONE
        }
    }



}
