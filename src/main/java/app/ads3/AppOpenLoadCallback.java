/*
 * Receives the result of an app-open ad load that AppOpenManager starts. On success it stores the
 * ad and the current time in the manager, which isAdAvailable later uses to judge freshness. On
 * failure it only logs the message and records an analytics event.
 */
package app.ads3;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.encoding.AnalyticsLogger;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager owner;

    public AppOpenLoadCallback(AppOpenManager manager) {
        owner = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        StringBuilder builder = new StringBuilder();
        builder.append("onAdFailedToLoad: ");
        builder.append(error.getMessage());
        String message = builder.toString();
        Log.i("AppOpenTag", message);
        Activity current = owner.currentActivity;
        AnalyticsLogger.logEvent("app_open_failed_to_load");
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        String message = "onAdLoaded: Loaded";
        Log.i("AppOpenTag", message);
        owner.appOpenAd = ad;
        // The load time must be stamped together with the ad, because isAdAvailable measures the
        // four-hour window from it.
        owner.loadTime = (new Date()).getTime();
        AnalyticsLogger.logEvent("app_open_loaded");
        // Paid events are reported under the same ad unit ID the manager loads with.
        ad.setOnPaidEventListener(new AdPaidListener(AppOpenManager.AD_UNIT_ID, 25));
    }
}
