/*
 * Turns each native-ad callback from AdListener2 into an analytics call and, for some screens,
 * into view changes on the hosting fragment. The screenIndex given to the constructor picks the
 * screen: 0 archive, 1 favourite, 2 home, 3 note, 4 language boarding, 5 languages, 6 settings,
 * and any other value trash. In each callback, every index reaches the same AnalyticsLogger
 * method, and some branches then cast fragment to that screen's type. So the fragment passed in
 * must match the index, or the cast throws ClassCastException. Branches that render an ad pass it
 * to NativeAdHelper.populateNativeAd and then set a shared NativeAdHelper field to null.
 */
package app.notes.list2

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.gms.ads.nativead.NativeAd

import app.encoding.AnalyticsLogger

import app.ads3.AdListener2
import app.ads3.NativeAdHelper

import srk.apps.llc.newnotepad.presentation.screens.Archive.ArchiveFragment
import srk.apps.llc.newnotepad.presentation.screens.favourite.FavouriteFragment
import srk.apps.llc.newnotepad.presentation.screens.home.HomeFragment
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.presentation.screens.onboarding.LanguageBoardingFragment
import srk.apps.llc.newnotepad.presentation.screens.onboarding.LanguagesFragment
import srk.apps.llc.newnotepad.presentation.screens.settings.SettingsFragment
import srk.apps.llc.newnotepad.presentation.screens.trash.TrashFragment

// مستمع الإعلانات الأصلية الخاص بالشاشة
class ScreenNativeAdListener(
    val fragment: Fragment,
    val context: Context,
    val screenIndex: Int
) : AdListener2 {
    
    /**
     * Every index reports the message through AnalyticsLogger.nativeFailed, and no branch touches
     * views, so fragment is never cast here.
     */
    override fun logAdEvent(message: String) {
        when (screenIndex) {
            0 -> { AnalyticsLogger.nativeFailed(message) }
            1 -> { AnalyticsLogger.nativeFailed(message) }
            2 -> { AnalyticsLogger.nativeFailed(message) }
            3 -> { AnalyticsLogger.nativeFailed(message) }
            4 -> { AnalyticsLogger.nativeFailed(message) }
            5 -> { AnalyticsLogger.nativeFailed(message) }
            6 -> { AnalyticsLogger.nativeFailed(message) }
            else -> { AnalyticsLogger.nativeFailed(message) }
        }
    }
    
    /**
     * Warnings are logged for every index, and only index 2 also changes the screen.
     */
    override fun logAdWarning(error: String) {
        when (screenIndex) {
            0 -> { AnalyticsLogger.nativeWarning(error) }
            1 -> { AnalyticsLogger.nativeWarning(error) }
            // Logging runs before the HomeFragment cast, so the warning is recorded even if the
            // cast then throws. After that, the home screen's adNativeContainer is set to GONE.
            2 -> {
                AnalyticsLogger.nativeWarning(error)
                (fragment as HomeFragment).binding.nativeAdLayout.adNativeContainer.visibility = View.GONE
            }
            3 -> { AnalyticsLogger.nativeWarning(error) }
            4 -> { AnalyticsLogger.nativeWarning(error) }
            5 -> { AnalyticsLogger.nativeWarning(error) }
            6 -> { AnalyticsLogger.nativeWarning(error) }
            else -> { AnalyticsLogger.nativeWarning(error) }
        }
    }
    
    /**
     * Logs through nativeError for every index, then hides parentNativeContainer for indices 0, 1,
     * 3, 6 and any unlisted index. Indices 2, 4 and 5 only log.
     */
    override fun logAdError(error: String) {
        when (screenIndex) {
            0 -> {
                AnalyticsLogger.nativeError(error)
                (fragment as ArchiveFragment).binding.nativeAdLayout.parentNativeContainer.visibility = View.GONE
            }
            1 -> {
                AnalyticsLogger.nativeError(error)
                (fragment as FavouriteFragment).binding.nativeAdLayout.parentNativeContainer.visibility = View.GONE
            }
            2 -> { AnalyticsLogger.nativeError(error) }
            3 -> {
                AnalyticsLogger.nativeError(error)
                (fragment as NoteFragment).binding.nativeAdLayout.parentNativeContainer.visibility = View.GONE
            }
            4 -> { AnalyticsLogger.nativeError(error) }
            5 -> { AnalyticsLogger.nativeError(error) }
            6 -> {
                AnalyticsLogger.nativeError(error)
                (fragment as SettingsFragment).binding.nativeAdLayout.parentNativeContainer.visibility = View.GONE
            }
            else -> {
                // Any index outside 0–6, for example 7 or -1, lands here and must come with a
                // TrashFragment, or the cast throws.
                AnalyticsLogger.nativeError(error)
                (fragment as TrashFragment).binding.nativeAdLayout.parentNativeContainer.visibility = View.GONE
            }
        }
    }
    
    /**
     * Only logs a load for each index. The nativeAd argument is unused here, so the ad is rendered
     * only in the impression, click and close callbacks.
     */
    override fun onAdLoaded(nativeAd: NativeAd?) {
        when (screenIndex) {
            0 -> { AnalyticsLogger.nativeLoaded() }
            1 -> { AnalyticsLogger.nativeLoaded() }
            2 -> { AnalyticsLogger.nativeLoaded() }
            3 -> { AnalyticsLogger.nativeLoaded() }
            4 -> { AnalyticsLogger.nativeLoaded() }
            5 -> { AnalyticsLogger.nativeLoaded() }
            6 -> { AnalyticsLogger.nativeLoaded() }
            else -> { AnalyticsLogger.nativeLoaded() }
        }
    }
    
    /**
     * Logs an impression for every index. Only the onboarding screens, 4 and 5, also render the ad
     * here, and only while their fragment is visible.
     */
    override fun onAdImpression(nativeAd: NativeAd?) {
        when (screenIndex) {
            0 -> { AnalyticsLogger.nativeImpression() }
            1 -> { AnalyticsLogger.nativeImpression() }
            2 -> { AnalyticsLogger.nativeImpression() }
            3 -> { AnalyticsLogger.nativeImpression() }
            4 -> {
                AnalyticsLogger.nativeImpression()
                val boardingFragment = fragment as LanguageBoardingFragment
                // Fragment.isVisible is true only when the fragment is added, not hidden and its
                // view is attached and shown. When it is false, the ad is neither rendered nor
                // cleared, and a debug line is all that happens.
                if (boardingFragment.isVisible) {
                    // Passes the ad, the context, adNativeContainer cast to ConstraintLayout,
                    // admobNativeContainer cast to FrameLayout, 120 and the label "ob_language".
                    // Either view cast throws if the layout declares another view type.
                    NativeAdHelper.populateNativeAd(
                        nativeAd,
                        context,
                        boardingFragment.binding.nativeAdLayout.adNativeContainer as ConstraintLayout,
                        boardingFragment.binding.nativeAdLayout.admobNativeContainer as FrameLayout,
                        120,
                        "ob_language"
                    )
                    // fullScreenNativeAd is cleared only on this visible path, so a hidden
                    // fragment leaves it set.
                    NativeAdHelper.fullScreenNativeAd = null
                } else {
                    Log.d("checkNative", "onFullScreenNativeAdLoaded: not visible ")
                }
            }
            5 -> {
                AnalyticsLogger.nativeImpression()
                val languagesFragment = fragment as LanguagesFragment
                // Mirrors the boarding branch for LanguagesFragment. isVisible() and isVisible
                // call the same Fragment getter.
                if (languagesFragment.isVisible()) {
                    NativeAdHelper.populateNativeAd(
                        nativeAd,
                        context,
                        languagesFragment.binding.nativeAdLayout.adNativeContainer as ConstraintLayout,
                        languagesFragment.binding.nativeAdLayout.admobNativeContainer as FrameLayout,
                        120,
                        "ob_language"
                    )
                    // Same clearing rule as index 4: fullScreenNativeAd is cleared only after
                    // rendering into a visible fragment.
                    NativeAdHelper.fullScreenNativeAd = null
                } else {
                    Log.d("checkNative", "onFullScreenNativeAdLoaded: not visible ")
                }
            }
            6 -> { AnalyticsLogger.nativeImpression() }
            else -> { AnalyticsLogger.nativeImpression() }
        }
    }
    
    /**
     * Logs a click for every index. Indices 0, 1, 3, 6 and any unlisted index then render the ad
     * into the screen's parentNativeContainer with a per-screen label, without the visibility
     * check used in the impression branches. Indices 2, 4 and 5 only log.
     */
    override fun onAdClicked(nativeAd: NativeAd?) {
        when (screenIndex) {
            0 -> {
                AnalyticsLogger.nativeClicked()
                // Once the third argument casts fragment to ArchiveFragment, Kotlin smart-casts
                // the val fragment. The next argument therefore reads binding without a second
                // cast, and the same holds in the other populating branches.
                NativeAdHelper.populateNativeAd(
                    nativeAd,
                    context,
                    (fragment as ArchiveFragment).binding.nativeAdLayout.parentNativeContainer as ConstraintLayout,
                    fragment.binding.nativeAdLayout.admobNativeContainer as FrameLayout,
                    120,
                    "Archive"
                )
                // Only the archive, favourite and trash branches set a flag on their fragment,
                // named adLoaded, nativeAdShown and adShown respectively. The note and settings
                // branches set none.
                fragment.adLoaded = true
                // Each of the five rendering branches in this method clears commonNativeAd after
                // populating.
                NativeAdHelper.commonNativeAd = null
            }
            1 -> {
                AnalyticsLogger.nativeClicked()
                NativeAdHelper.populateNativeAd(
                    nativeAd,
                    context,
                    (fragment as FavouriteFragment).binding.nativeAdLayout.parentNativeContainer as ConstraintLayout,
                    fragment.binding.nativeAdLayout.admobNativeContainer as FrameLayout,
                    120,
                    "favourite"
                )
                fragment.nativeAdShown = true
                NativeAdHelper.commonNativeAd = null
            }
            // The home screen renders its ad on close instead, and onboarding screens 4 and 5
            // render on impression.
            2 -> { AnalyticsLogger.nativeClicked() }
            3 -> {
                AnalyticsLogger.nativeClicked()
                NativeAdHelper.populateNativeAd(
                    nativeAd,
                    context,
                    (fragment as NoteFragment).binding.nativeAdLayout.parentNativeContainer as ConstraintLayout,
                    fragment.binding.nativeAdLayout.admobNativeContainer as FrameLayout,
                    120,
                    "note"
                )
                // Clears commonNativeAd with no flag set on NoteFragment.
                NativeAdHelper.commonNativeAd = null
            }
            4 -> { AnalyticsLogger.nativeClicked() }
            5 -> { AnalyticsLogger.nativeClicked() }
            6 -> {
                AnalyticsLogger.nativeClicked()
                NativeAdHelper.populateNativeAd(
                    nativeAd,
                    context,
                    (fragment as SettingsFragment).binding.nativeAdLayout.parentNativeContainer as ConstraintLayout,
                    fragment.binding.nativeAdLayout.admobNativeContainer as FrameLayout,
                    120,
                    "setting"
                )
                // Same as the note branch: commonNativeAd is cleared, and SettingsFragment gets no
                // flag.
                NativeAdHelper.commonNativeAd = null
            }
            else -> {
                AnalyticsLogger.nativeClicked()
                NativeAdHelper.populateNativeAd(
                    nativeAd,
                    context,
                    (fragment as TrashFragment).binding.nativeAdLayout.parentNativeContainer as ConstraintLayout,
                    fragment.binding.nativeAdLayout.admobNativeContainer as FrameLayout,
                    120,
                    "trash"
                )
                // Any unlisted index sets adShown on the TrashFragment before commonNativeAd is
                // cleared.
                fragment.adShown = true
                NativeAdHelper.commonNativeAd = null
            }
        }
    }
    
    /**
     * Logs a close for every index. Only index 2 renders here, into the home screen's
     * adNativeContainer labelled "home".
     */
    override fun onAdClosed(nativeAd: NativeAd?) {
        when (screenIndex) {
            0 -> { AnalyticsLogger.nativeClosed() }
            1 -> { AnalyticsLogger.nativeClosed() }
            2 -> {
                AnalyticsLogger.nativeClosed()
                val homeFragment = fragment as HomeFragment
                // The render happens only while HomeFragment is visible. Otherwise only a debug
                // line is written and nothing is cleared.
                if (homeFragment.isVisible) {
                    Log.d("checkNative", "onScanResultNativeAdLoaded: inside is visible ")
                    NativeAdHelper.populateNativeAd(
                        nativeAd,
                        context,
                        homeFragment.binding.nativeAdLayout.adNativeContainer as ConstraintLayout,
                        homeFragment.binding.nativeAdLayout.admobNativeContainer as FrameLayout,
                        120,
                        "home"
                    )
                    // scanResultNativeAd is cleared only on the visible path, so it stays set when
                    // the home screen is hidden.
                    NativeAdHelper.scanResultNativeAd = null
                } else {
                    Log.d("checkNative", "onScanResultNativeAdLoaded: inside not visible ")
                }
            }
            3 -> { AnalyticsLogger.nativeClosed() }
            4 -> { AnalyticsLogger.nativeClosed() }
            5 -> { AnalyticsLogger.nativeClosed() }
            6 -> { AnalyticsLogger.nativeClosed() }
            else -> { AnalyticsLogger.nativeClosed() }
        }
    }
    
    /**
     * Logs the failure for every index. Indices 4 and 5 also hide the onboarding screen's
     * adNativeContainer, and the others leave views unchanged.
     */
    override fun logAdLoadFailure(error: String) {
        when (screenIndex) {
            0 -> { AnalyticsLogger.nativeLoadFailure(error) }
            1 -> { AnalyticsLogger.nativeLoadFailure(error) }
            2 -> { AnalyticsLogger.nativeLoadFailure(error) }
            3 -> { AnalyticsLogger.nativeLoadFailure(error) }
            // Requires a LanguageBoardingFragment. The container is set to GONE after the failure
            // is logged.
            4 -> {
                AnalyticsLogger.nativeLoadFailure(error)
                (fragment as LanguageBoardingFragment).binding.nativeAdLayout.adNativeContainer.visibility = View.GONE
            }
            5 -> {
                AnalyticsLogger.nativeLoadFailure(error)
                // The cast here throws unless index 5 comes with a LanguagesFragment.
                val languagesFragment = fragment as LanguagesFragment
                languagesFragment.binding.nativeAdLayout.adNativeContainer.visibility = View.GONE
            }
            6 -> { AnalyticsLogger.nativeLoadFailure(error) }
            else -> { AnalyticsLogger.nativeLoadFailure(error) }
        }
    }
}
