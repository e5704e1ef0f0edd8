// Stand-in for AdMob's legacy formats.UnifiedNativeAd (play-services-ads, not served here), with
// the obfuscated getters the mediation listener reads: zzh headline, zzk images, zzf body, zzb
// icon, zzg call to action, zze advertiser, zzc star rating, zzj store, zzi price, zzd media
// content, zza extras.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public abstract class UnifiedNativeAd {
    public abstract String zzh();

    public abstract List<NativeAd.Image> zzk();

    public abstract String zzf();

    public abstract NativeAd.Image zzb();

    public abstract String zzg();

    public abstract String zze();

    public abstract Double zzc();

    public abstract String zzj();

    public abstract String zzi();

    public abstract Object zzd();

    public abstract Object zza();
}
