// Stand-in for AdMob's obfuscated custom-template ad (internal.ads.zzbgt of play-services-ads,
// not served here).
package com.google.android.gms.internal.ads;

public abstract class zzbgt {
}
