// Stand-in for AdMob's MediationNativeListener (play-services-ads mediation, not served here);
// zzd/zze are its custom-template events under their obfuscated names.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.internal.ads.zzbgt;

public interface MediationNativeListener {
    void onAdClicked(MediationNativeAdapter adapter);

    void onAdClosed(MediationNativeAdapter adapter);

    void onAdFailedToLoad(MediationNativeAdapter adapter, AdError error);

    void onAdImpression(MediationNativeAdapter adapter);

    void onAdOpened(MediationNativeAdapter adapter);

    void onAdLoaded(MediationNativeAdapter adapter, UnifiedNativeAdMapper mapper);

    void zzd(MediationNativeAdapter adapter, zzbgt customTemplateAd);

    void zze(MediationNativeAdapter adapter, zzbgt customTemplateAd, String assetName);
}
