// Stand-in for AdMob's OnPaidEventListener (play-services-ads, not served here). No ad loads, so
// it is never called.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
