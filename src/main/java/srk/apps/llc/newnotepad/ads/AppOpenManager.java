/*
 * Requests, keeps and shows one app-open ad object for the app. The constructor registers this
 * manager for activity callbacks, which keep currentActivity pointing at the most recently started
 * or resumed activity and clear it when any activity is destroyed. On ON_START, onStart hands the
 * stored ad to the current activity if it is still fresh and none is showing. Otherwise it calls
 * fetchAd, whose load callback stores the new ad and its load time for isAdAvailable to check.
 */
package srk.apps.llc.newnotepad.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import i4.e_2;
import i4.k_2;

import java.util.Date;

import k4.a_2;

import srk.apps.llc.newnotepad.MainActivity;
import srk.apps.llc.newnotepad.MyApplication;

import billing.BillingManager;
import callback.AppOpenAdCallback;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, and only read in this class; onStart treats true as a reason to fetch rather than
     * show the stored ad.
     */
    public static boolean isShowingAd = false;
    public final MyApplication application;
    public a_2 appOpenAd = null;
    public Activity currentActivity;
    public View splashView = null;
    public Activity activity = null;
    public a_2.a_3 loadCallback;
    /**
     * Milliseconds since the epoch at which appOpenAd was last stored, and 0 until the first
     * successful load.
     */
    public long loadTime = 0;

    public AppOpenManager(MyApplication application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.u.r.a(this);
    }

    public void fetchAd() {
        if (BillingManager.adsRemoved)
            return;
        // Returns early while a stored ad is still fresh, so onStart calling this while an ad is
        // showing does not replace a fresh one.
        if (isAdAvailable())
            return;
        loadCallback =
                new a_2.a_3() {
                    @Override
                    public void a(k_2 loadAdError) {
                        // A failed load only logs, so appOpenAd and loadTime keep their previous
                        // values and an expired ad stays stored but unavailable.
                        Log.i("AppOpenTag", "onAdFailedToLoad: " + loadAdError.b);
                    }

                    @Override
                    public void b(Object _ad) {
                        a_2 ad = (a_2) _ad;
                            Log.i("AppOpenTag", "onAdLoaded: Loaded");
                            appOpenAd = ad;
                            // The time is stamped on a successful load, not when the request was
                            // sent, so the freshness window counts from here.
                            loadTime = (new Date()).getTime();

                    }
                };
        try {
            e_2 request = new e_2(new e_2.a_2());
            a_2.a(
                    this.application,
                    "ca-app-pub-0000000000000000/0000000000",
                    request,
                    1,
                    loadCallback);
        } catch (Exception e) {
            Log.i("AppOpenManager", "fetchAd: $e", e);
        }

    }

    /**
     * Example: with loadTime at 1,000 ms, a check at 14,400,999 ms gives a gap of 14,399,999 and
     * true, while at 14,401,000 ms the gap equals the limit and the result is false.
     */
    public boolean isAdAvailable() {
        // A loaded ad is only used within four hours of loading.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Both the ads-removed flag and MainActivity.appOpenAdEnabled must allow it; otherwise
        // only the final log line runs.
        if (!BillingManager.adsRemoved && MainActivity.appOpenAdEnabled) {
            Log.d("AppOpenManager", "is ad available " + isAdAvailable());
            // If an ad is available, display it.
            // Otherwise request a new ad.
            if (isShowingAd || !isAdAvailable()) {
                Log.d("AppOpenManager", "Can not show ad.");
                fetchAd();
            } else {
                Log.d("AppOpenManager", "Will show ad.");
                AppOpenAdCallback fullScreenContentCallback =
                        new AppOpenAdCallback(this);
                appOpenAd.b(fullScreenContentCallback);
                appOpenAd.c(currentActivity);
            }
        }
        Log.d("AppOpenManager", "onStart");

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {


    }


    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared for any destroyed activity, not just the stored one, until the next start or
        // resume sets it again.
        currentActivity = null;
    }
}
