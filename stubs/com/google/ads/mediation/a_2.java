// Stand-in for the AdMob adapter's own native mapper (obfuscated com.google.ads.mediation.a_2 of
// play-services-ads, not served here).
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public final class a_2 extends UnifiedNativeAdMapper {
}
