// Stand-in for AdMob's ResponseInfo (play-services-ads, not served here).
package com.google.android.gms.ads;

public final class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
