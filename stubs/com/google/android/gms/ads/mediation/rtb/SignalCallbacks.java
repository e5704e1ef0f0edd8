// Stand-in for AdMob's SignalCallbacks (play-services-ads mediation, not served here).
package com.google.android.gms.ads.mediation.rtb;

public interface SignalCallbacks {
    void onSuccess(String signals);
}
