package app.billing2

import android.Manifest
import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * App-wide constants and shared state: ad unit ids, the in-app product, the storage permissions
 * and the selected home tab.
 */
object AppConstants {

    // Ad unit ids. The ads are stand-ins in this build (every load ends as "no fill"), so these
    // are Google's published sample ids.
    /** The interstitial shown after the splash screen. */
    const val splashInterstitialId = "ca-app-pub-3940256099942544/1033173712"

    /** The native ad of the list screens (favourite, archive, trash, settings). */
    const val nativeAdUnitId = "ca-app-pub-3940256099942544/2247696110"

    /** The native ad of the home screen's empty state. */
    const val homeNativeId = "ca-app-pub-3940256099942544/2247696110"

    /** The native ad of the language screens. */
    const val languageAdId = "ca-app-pub-3940256099942544/2247696110"

    /** The one-time purchase that removes ads. */
    const val inAppProductId = "fullproduct"

    /** Whether the premium offer may be shown at all (the purchase state decides the rest). */
    @JvmField
    var showPremium = true

    /** The permissions asked for below API 33 to read and save note images and recordings. */
    @JvmField
    val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    /** The app-wide ad configuration (see [GlobalConfig]). */
    @JvmField
    val config = GlobalConfig()

    /** The home pager's current tab, kept across the home screen's re-creation. */
    @JvmField
    var selectedTabPosition = 0

    /** Logs and swallows failures of the app-wide background jobs. */
    @JvmField
    val coroutineContext: CoroutineContext = CoroutineExceptionHandler { _, throwable ->
        Log.e("AppConstants", "background job failed", throwable)
    }

    /** The scope of app-wide background jobs; a failed job does not cancel the others. */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob())
}
