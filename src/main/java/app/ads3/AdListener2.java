/*
 * Callback contract for native ad events: load, click, impression and close receive the NativeAd,
 * and the four log methods take plain strings.
 */
package app.ads3;

import com.google.android.gms.ads.nativead.NativeAd;

public interface AdListener2 {
    void onAdLoaded(NativeAd ad);

    void onAdClicked(NativeAd ad);

    void logAdEvent(String event);

    void logAdError(String error);

    void logAdWarning(String warning);

    void onAdImpression(NativeAd ad);

    void onAdClosed(NativeAd ad);

    void logAdLoadFailure(String failureDetails);
}
