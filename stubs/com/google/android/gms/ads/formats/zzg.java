// Stand-in for AdMob's obfuscated custom-template click listener (formats.zzg of
// play-services-ads, not served here).
package com.google.android.gms.ads.formats;

import com.google.android.gms.internal.ads.zzbgt;

public interface zzg {
    void zzb(zzbgt customTemplateAd, String assetName);
}
