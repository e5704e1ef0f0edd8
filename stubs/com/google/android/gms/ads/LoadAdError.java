// Stand-in for AdMob's LoadAdError (play-services-ads, not served here). Every load made through
// the stand-ins fails with noFill(): no ad network is reachable from this build.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /** AdRequest.ERROR_CODE_NO_FILL of the real SDK. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Runs a load's failure callback once, later on the main thread, as the real SDK does. */
    static void deliver(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
