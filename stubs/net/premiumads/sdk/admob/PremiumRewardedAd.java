// Stand-in for PremiumAds' AdMob rewarded adapter (net.premiumads.sdk, not served here): d is the
// callback AdMob returned on success (obfuscated field name).
package net.premiumads.sdk.admob;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public class PremiumRewardedAd {
    public MediationRewardedAdCallback d;
}
