// Stand-in for AdMob's MediationBannerAdCallback (play-services-ads mediation, not served here).
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();
}
