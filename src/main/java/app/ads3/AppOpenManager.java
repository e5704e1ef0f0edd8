/*
 * Loads and shows app-open ads when the app as a whole comes to the foreground. The constructor
 * registers for per-activity callbacks, which keep currentActivity on the latest non-ad activity,
 * and for the process lifecycle, whose ON_START calls onStart. onStart shows the cached ad on
 * currentActivity when it is fresh and none is showing; otherwise it starts a new load.
 * AppOpenLoadCallback fills appOpenAd and loadTime when that load completes. Nothing in onStart
 * runs unless MainActivity.isEnabled is set.
 */
package app.ads3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.billing2.AppConstants;
import app.billing2.GlobalConfig;

import srk.apps.llc.newnotepad.MainActivity;
import srk.apps.llc.newnotepad.MyApplication;

public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public final MyApplication mapplication;
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * onStart reads this to avoid putting a second ad over one already on screen.
     */
    public static boolean isShowingAd;
    public AppOpenAd appOpenAd = null;
    public AppOpenLoadCallback loadCallback;
    public View placeholderView = null;
    public Activity currentActivity;
    public Activity lastActivity = null;
    public long loadTime = 0L;

    public AppOpenManager(MyApplication application) {
        mapplication = application;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        if (this.isAdAvailable()) {
        } else {
            loadCallback = new AppOpenLoadCallback(this);

            try {
                GlobalConfig config = AppConstants.config;
                Log.i("AppOpenTag", "ad load called with id = " + AD_UNIT_ID);
                AdRequest request = (new AdRequest.Builder()).build();
                // The load is asynchronous: the result arrives later in loadCallback, so appOpenAd
                // is still unset when this returns.
                AppOpenAd.load(this.mapplication, AD_UNIT_ID, request, 1, loadCallback);
            } catch (Exception exception) {
                Log.i("AppOpenManager", "fetchAd: $e", exception);
            }

        }
    }

    // A loaded ad is usable for four hours.
    public final boolean isAdAvailable() {
        if (appOpenAd != null) {
            // 14400000 ms is 4 × 60 × 60 × 1000. An ad loaded 3h59m ago passes, and one loaded
            // exactly 4h ago does not.
            return (new Date().getTime() - this.loadTime
                    < 14400000L);
        } else {
            return false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This is cleared when any activity is destroyed, not only the tracked one. The next
        // start, resume or pause of a non-ad activity sets it again.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // AdActivity is skipped so currentActivity stays on one of the app's own screens while an
        // ad is up.
        if (!activity.getLocalClassName().equals("com.google.android.gms.ads.AdActivity")) {
            currentActivity = activity;
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!activity.getLocalClassName().equals("com.google.android.gms.ads.AdActivity")) {
            currentActivity = activity;
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!activity.getLocalClassName().equals("com.google.android.gms.ads.AdActivity")) {
            currentActivity = activity;
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (MainActivity.isEnabled) {
            Log.d("AppOpenManager", "is ad available " + isAdAvailable());
            if (!isShowingAd && this.isAdAvailable()) {
                Log.d("AppOpenManager", "Will show ad.");
                // The content callback is attached before show so it receives the full-screen
                // events of this showing.
                AppOpenAdCallback fullScreenCallback = new AppOpenAdCallback(this);
                appOpenAd.setFullScreenContentCallback(fullScreenCallback);
                appOpenAd.show(currentActivity);
            } else {
                Log.d("AppOpenManager", "Can not show ad.");
                // Also reached while an ad is showing; loadAd then returns early if the cached ad
                // is still fresh.
                this.loadAd();
            }
        }

        Log.d("AppOpenManager", "onStart");
    }
}
