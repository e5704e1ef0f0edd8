// Stand-in for AdMob's MediationNativeAdapter (play-services-ads mediation, not served here).
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdapter {
}
