package app.notes.list2

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.gms.ads.nativead.NativeAd

import coroutines.CoroutineLauncher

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
     * screenIndex picks the fragment type that each branch casts to: 0 Archive, 1 Favourite, 2
     * Home, 3 Note, 4 LanguageBoarding, 5 Languages, 6 Settings, and any other value Trash. If the
     * index and the fragment don't match, the branches that cast throw ClassCastException. Every
     * branch in this method sends the same event, so logging is the same for all indices.
     */
    override fun logAdEvent(message: String) {
        when (screenIndex) {
            0 -> { CoroutineLauncher.trackAdEvent(message) }
            1 -> { CoroutineLauncher.trackAdEvent(message) }
            2 -> { CoroutineLauncher.trackAdEvent(message) }
            3 -> { CoroutineLauncher.trackAdEvent(message) }
            4 -> { CoroutineLauncher.trackAdEvent(message) }
            5 -> { CoroutineLauncher.trackAdEvent(message) }
            6 -> { CoroutineLauncher.trackAdEvent(message) }
            else -> { CoroutineLauncher.trackAdEvent(message) }
        }
    }
    
    override fun logAdWarning(error: String) {
        when (screenIndex) {
            0 -> { CoroutineLauncher.trackAdWarning(error) }
            1 -> { CoroutineLauncher.trackAdWarning(error) }
            // Only Home hides its ad container on a warning, and it uses adNativeContainer rather
            // than the parent container.
            2 -> {
                CoroutineLauncher.trackAdWarning(error)
                (fragment as HomeFragment).binding.nativeAdLayout.adNativeContainer.visibility = View.GONE
            }
            3 -> { CoroutineLauncher.trackAdWarning(error) }
            4 -> { CoroutineLauncher.trackAdWarning(error) }
            5 -> { CoroutineLauncher.trackAdWarning(error) }
            6 -> { CoroutineLauncher.trackAdWarning(error) }
            else -> { CoroutineLauncher.trackAdWarning(error) }
        }
    }
    
    /**
     * Branches 0, 1, 3, 6 and else hide parentNativeContainer. Index 2 is hidden from logAdWarning
     * instead, and indices 4 and 5 from logAdLoadFailure, both through adNativeContainer.
     */
    override fun logAdError(error: String) {
        when (screenIndex) {
            0 -> {
                CoroutineLauncher.trackAdError(error)
                (fragment as ArchiveFragment).binding.nativeAdLayout.parentNativeContainer.visibility = View.GONE
            }
            1 -> {
                CoroutineLauncher.trackAdError(error)
                (fragment as FavouriteFragment).binding.nativeAdLayout.parentNativeContainer.visibility = View.GONE
            }
            2 -> { CoroutineLauncher.trackAdError(error) }
            3 -> {
                CoroutineLauncher.trackAdError(error)
                (fragment as NoteFragment).binding.nativeAdLayout.parentNativeContainer.visibility = View.GONE
            }
            4 -> { CoroutineLauncher.trackAdError(error) }
            5 -> { CoroutineLauncher.trackAdError(error) }
            6 -> {
                CoroutineLauncher.trackAdError(error)
                (fragment as SettingsFragment).binding.nativeAdLayout.parentNativeContainer.visibility = View.GONE
            }
            else -> {
                // Any index outside 0 to 6, including negative ones, ends up here and is cast to
                // TrashFragment.
                CoroutineLauncher.trackAdError(error)
                (fragment as TrashFragment).binding.nativeAdLayout.parentNativeContainer.visibility = View.GONE
            }
        }
    }
    
    override fun onAdLoaded(nativeAd: NativeAd?) {
        when (screenIndex) {
            0 -> { CoroutineLauncher.trackAdLoaded() }
            1 -> { CoroutineLauncher.trackAdLoaded() }
            2 -> { CoroutineLauncher.trackAdLoaded() }
            3 -> { CoroutineLauncher.trackAdLoaded() }
            4 -> { CoroutineLauncher.trackAdLoaded() }
            5 -> { CoroutineLauncher.trackAdLoaded() }
            6 -> { CoroutineLauncher.trackAdLoaded() }
            else -> { CoroutineLauncher.trackAdLoaded() }
        }
    }
    
    override fun onAdImpression(nativeAd: NativeAd?) {
        when (screenIndex) {
            0 -> { CoroutineLauncher.trackAdImpression() }
            1 -> { CoroutineLauncher.trackAdImpression() }
            2 -> { CoroutineLauncher.trackAdImpression() }
            3 -> { CoroutineLauncher.trackAdImpression() }
            4 -> {
                CoroutineLauncher.trackAdImpression()
                // The binding is touched only while the fragment is visible. Otherwise
                // fullScreenNativeAd is left set, so the shared ad is not cleared while this
                // screen is off-screen.
                val boardingFragment = fragment as LanguageBoardingFragment
                if (boardingFragment.isVisible) {
                    NativeAdHelper.populateNativeAd(
                        nativeAd,
                        context,
                        boardingFragment.binding.nativeAdLayout.adNativeContainer as ConstraintLayout,
                        boardingFragment.binding.nativeAdLayout.admobNativeContainer as FrameLayout,
                        120,
                        "ob_language"
                    )
                    // This is cleared only after the ad has been handed to the views, on the
                    // visible path.
                    NativeAdHelper.fullScreenNativeAd = null
                } else {
                    Log.d("checkNative", "onFullScreenNativeAdLoaded: not visible ")
                }
            }
            5 -> {
                CoroutineLauncher.trackAdImpression()
                val languagesFragment = fragment as LanguagesFragment
                // isVisible() is the same Fragment property that the branch above reads as
                // isVisible.
                if (languagesFragment.isVisible()) {
                    NativeAdHelper.populateNativeAd(
                        nativeAd,
                        context,
                        languagesFragment.binding.nativeAdLayout.adNativeContainer as ConstraintLayout,
                        languagesFragment.binding.nativeAdLayout.admobNativeContainer as FrameLayout,
                        120,
                        "ob_language"
                    )
                    NativeAdHelper.fullScreenNativeAd = null
                } else {
                    Log.d("checkNative", "onFullScreenNativeAdLoaded: not visible ")
                }
            }
            6 -> { CoroutineLauncher.trackAdImpression() }
            else -> { CoroutineLauncher.trackAdImpression() }
        }
    }
    
    override fun onAdClicked(nativeAd: NativeAd?) {
        when (screenIndex) {
            0 -> {
                CoroutineLauncher.trackAdClicked()
                // The cast inside the argument list smart-casts fragment for the next argument and
                // the flag below. This works only because fragment is a read-only val; making it a
                // var would stop those later lines compiling.
                NativeAdHelper.populateNativeAd(
                    nativeAd,
                    context,
                    (fragment as ArchiveFragment).binding.nativeAdLayout.parentNativeContainer as ConstraintLayout,
                    fragment.binding.nativeAdLayout.admobNativeContainer as FrameLayout,
                    120,
                    "Archive"
                )
                // Each screen records the populated ad in its own flag: adLoaded here,
                // nativeAdShown for Favourite, adShown for Trash. Note and Settings set no flag.
                fragment.adLoaded = true
                // commonNativeAd is the shared slot for screens 0, 1, 3, 6 and the else branch. It
                // is nulled right after population, whichever of these screens used it.
                NativeAdHelper.commonNativeAd = null
            }
            1 -> {
                CoroutineLauncher.trackAdClicked()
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
            // Home gets only the tracking call on click; its views are filled from onAdClosed.
            2 -> { CoroutineLauncher.trackAdClicked() }
            3 -> {
                CoroutineLauncher.trackAdClicked()
                NativeAdHelper.populateNativeAd(
                    nativeAd,
                    context,
                    (fragment as NoteFragment).binding.nativeAdLayout.parentNativeContainer as ConstraintLayout,
                    fragment.binding.nativeAdLayout.admobNativeContainer as FrameLayout,
                    120,
                    "note"
                )
                NativeAdHelper.commonNativeAd = null
            }
            4 -> { CoroutineLauncher.trackAdClicked() }
            5 -> { CoroutineLauncher.trackAdClicked() }
            6 -> {
                CoroutineLauncher.trackAdClicked()
                NativeAdHelper.populateNativeAd(
                    nativeAd,
                    context,
                    (fragment as SettingsFragment).binding.nativeAdLayout.parentNativeContainer as ConstraintLayout,
                    fragment.binding.nativeAdLayout.admobNativeContainer as FrameLayout,
                    120,
                    "setting"
                )
                NativeAdHelper.commonNativeAd = null
            }
            else -> {
                CoroutineLauncher.trackAdClicked()
                NativeAdHelper.populateNativeAd(
                    nativeAd,
                    context,
                    (fragment as TrashFragment).binding.nativeAdLayout.parentNativeContainer as ConstraintLayout,
                    fragment.binding.nativeAdLayout.admobNativeContainer as FrameLayout,
                    120,
                    "trash"
                )
                fragment.adShown = true
                NativeAdHelper.commonNativeAd = null
            }
        }
    }
    
    override fun onAdClosed(nativeAd: NativeAd?) {
        when (screenIndex) {
            0 -> { CoroutineLauncher.trackAdClosed() }
            1 -> { CoroutineLauncher.trackAdClosed() }
            2 -> {
                CoroutineLauncher.trackAdClosed()
                val homeFragment = fragment as HomeFragment
                // This follows the same visibility rule as screens 4 and 5. scanResultNativeAd is
                // cleared only when the ad was actually populated into the home views.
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
                    NativeAdHelper.scanResultNativeAd = null
                } else {
                    Log.d("checkNative", "onScanResultNativeAdLoaded: inside not visible ")
                }
            }
            3 -> { CoroutineLauncher.trackAdClosed() }
            4 -> { CoroutineLauncher.trackAdClosed() }
            5 -> { CoroutineLauncher.trackAdClosed() }
            6 -> { CoroutineLauncher.trackAdClosed() }
            else -> { CoroutineLauncher.trackAdClosed() }
        }
    }
    
    override fun logAdLoadFailure(error: String) {
        when (screenIndex) {
            0 -> { CoroutineLauncher.trackAdLoadFailure(error) }
            1 -> { CoroutineLauncher.trackAdLoadFailure(error) }
            2 -> { CoroutineLauncher.trackAdLoadFailure(error) }
            3 -> { CoroutineLauncher.trackAdLoadFailure(error) }
            // Only the onboarding language screens hide their container on a load failure. The
            // other indices just record the failure.
            4 -> {
                CoroutineLauncher.trackAdLoadFailure(error)
                (fragment as LanguageBoardingFragment).binding.nativeAdLayout.adNativeContainer.visibility = View.GONE
            }
            5 -> {
                CoroutineLauncher.trackAdLoadFailure(error)
                val languagesFragment = fragment as LanguagesFragment
                languagesFragment.binding.nativeAdLayout.adNativeContainer.visibility = View.GONE
            }
            6 -> { CoroutineLauncher.trackAdLoadFailure(error) }
            else -> { CoroutineLauncher.trackAdLoadFailure(error) }
        }
    }
}
