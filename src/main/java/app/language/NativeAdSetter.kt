/*
 * Stores the given native ad, or null, in OnBoardingFragment's shared nativeAd field and ignores
 * the text argument.
 */
package app.language

import com.google.android.gms.ads.nativead.NativeAd

import srk.apps.llc.newnotepad.presentation.screens.onboarding.OnBoardingFragment

object NativeAdSetter : Function2<NativeAd?, String, Unit> {

    override fun invoke(nativeAd: NativeAd?, txt: String) {
        OnBoardingFragment.nativeAd = nativeAd
    }
}
