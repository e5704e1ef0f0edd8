// Stand-in for PremiumAds' AdMob banner adapter (net.premiumads.sdk, not served here): b is its
// AdView, c the callback AdMob returned on success (obfuscated field names).
package net.premiumads.sdk.admob;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

public class PremiumBannerAd implements MediationBannerAd {
    public AdView b;
    public MediationBannerAdCallback c;

    @Override
    public View getView() {
        return b;
    }
}
