// Stand-in for AdMob's obfuscated unified-native-ad-loaded listener (formats.zzi of
// play-services-ads, not served here).
package com.google.android.gms.ads.formats;

public interface zzi {
    void zza(UnifiedNativeAd ad);
}
