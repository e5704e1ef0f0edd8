// Stand-in for AdMob's obfuscated custom-template loaded listener (formats.zzf of
// play-services-ads, not served here).
package com.google.android.gms.ads.formats;

import com.google.android.gms.internal.ads.zzbgt;

public interface zzf {
    void zzc(zzbgt customTemplateAd);
}
