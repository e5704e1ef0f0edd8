/*
 * Runs one of two background steps of the connect sequence, chosen by action, and shares state
 * through static fields on NetworkUtils. Action 0 reads the advertising id at most once per
 * successful attempt and pushes it into device info, preferences and a latch. It then asks for the
 * app set id; if the app set client cannot be used, it clears that id and queues action 1 on the
 * executor. Any other action performs the connect call. It may first apply a cached connect result
 * whose parameter hash matches and has not expired, then always sends a fresh request built from
 * base, extra and level parameters, and publishes the outcome through observables.
 */
package app.tapjoy;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.appset.AppSet;
import com.google.firebase.messaging.q_2;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.bridge.Wrapper;
import app.cache2.ActivityPremiumBinding;
import app.cache2.Clock;
import app.cache2.ConnectObservables;
import app.cache2.CoreRegistry;
import app.cache2.DeviceInfo;
import app.cache2.DrawableAnimator;
import app.cache2.IdentityComponent;
import app.cache2.MultiSourceCallback;
import app.dispatch.TaggedCallback;
import app.ui.util.PreferenceBase;
import app.util.MiscUtils;
import db.PreferenceStore;
import identity.AdvertisingIdReader;
import prefs.PreferenceEntry;

public final class ConnectTask implements Runnable {
    /**
     * Selects the step: 0 fetches identifiers, any other value runs the connect call.
     */
    public final int action;
    public final NetworkUtils networkUtils;

    public ConnectTask(NetworkUtils networkUtils, int action) {
        this.action = action;
        this.networkUtils = networkUtils;
    }

    @Override
    public final void run() {
        int action = this.action;
        NetworkUtils networkUtils = this.networkUtils;
        String serviceUrl;
        boolean usedStoredResult;
        switch (action) {
            case 0:
                networkUtils.getClass();
                // The flag is set only after the whole block finishes without an exception, so a
                // failed attempt is retried on the next run.
                if (!NetworkUtils.advertisingIdFetched) {
                    try {
                        // configure receives true unless the legacy fallback option is exactly
                        // "true"; an absent option also gives true.
                        NetworkUtils.advertisingIdReader.configure(!(NetworkUtils.getOption("TJC_OPTION_ALLOW_LEGACY_ID_FALLBACK") != null && NetworkUtils.getOption("TJC_OPTION_ALLOW_LEGACY_ID_FALLBACK").equals("true")));
                        AdvertisingIdReader idReader = NetworkUtils.advertisingIdReader;
                        // The fallback id and its source are copied only when the reader both has
                        // one and has it enabled.
                        if (idReader.hasFallbackId() && idReader.isFallbackEnabled()) {
                            AdvertisingIdReader fallbackReader = NetworkUtils.advertisingIdReader;
                            NetworkUtils.fallbackId = fallbackReader.fallbackId;
                            NetworkUtils.fallbackIdSource = fallbackReader.fallbackIdSource;
                        }
                        AdvertisingIdReader resultReader = NetworkUtils.advertisingIdReader;
                        // Without an available advertising id, nothing below is updated, but the
                        // fetched flag is still set.
                        if (resultReader.advertisingIdAvailable) {
                            NetworkUtils.limitAdTracking = resultReader.limitAdTracking;
                            NetworkUtils.advertisingId = resultReader.advertisingId;
                            CoreRegistry coreRegistry = CoreRegistry.instance;
                            String advertisingId = NetworkUtils.advertisingId;
                            boolean trackingEnabled = !NetworkUtils.limitAdTracking;
                            IdentityComponent identityComponent = coreRegistry.identity;
                            DeviceInfo deviceInfo = identityComponent.deviceInfo;
                            ActivityPremiumBinding activityPremiumBinding = identityComponent.binding;
                            // The previously stored id is read before it is overwritten, so a
                            // change can be detected further down.
                            String previousId = ((PreferenceEntry) activityPremiumBinding.advertisingIdPreference).get();
                            deviceInfo.advertisingId = advertisingId;
                            deviceInfo.adTrackingEnabled = trackingEnabled;
                            PreferenceEntry idPreference = (PreferenceEntry) activityPremiumBinding.advertisingIdPreference;
                            idPreference.set(advertisingId);
                            PreferenceBase trackingPreference = (PreferenceEntry) activityPremiumBinding.trackingPreference;
                            ((SharedPreferences) trackingPreference.sharedPreferences).edit().putBoolean((String) trackingPreference.key, trackingEnabled).apply();
                            DrawableAnimator.advertisingId = advertisingId;
                            DrawableAnimator.adTrackingEnabled = trackingEnabled;
                            // Releases anything waiting on the latch now that the id and tracking
                            // flag are published.
                            DrawableAnimator.readyLatch.countDown();
                            // A changed advertising id means the push registration must be sent again
                            if (!TextUtils.isEmpty(previousId) && !advertisingId.equals(previousId)) {
                                SharedPreferences.Editor edit = ((SharedPreferences) activityPremiumBinding.preferences).edit();
                                edit.putBoolean("gcm.onServer", false);
                                edit.apply();
                            }
                        }
                        NetworkUtils.advertisingIdFetched = true;
                    } catch (Exception e) {
                        MiscUtils.logMessage("TapjoyConnect", "Error fetching advertising id: " + e.toString(), 4);
                        e.printStackTrace();
                    }
                }
                Context context = NetworkUtils.context;
                TaggedCallback networkUtilsTimeLimitedCallback = new TaggedCallback(networkUtils, 21);
                try {
                    // On success the result goes through the callback tagged 21 and run returns
                    // here; no connect is queued directly on this path.
                    AppSet.getClient(context.getApplicationContext()).getAppSetIdInfo().addOnSuccessListener(new MultiSourceCallback(networkUtilsTimeLimitedCallback));
                    return;
                } catch (Exception | LinkageError appSetError) {
                    String tag = "TJAppSetId";
                    MiscUtils.logMessage(tag, String.format(Locale.ENGLISH, "AppSetId class not found: %s", appSetError.getMessage()), 3);
                    NetworkUtils banner = (NetworkUtils) networkUtilsTimeLimitedCallback.target;
                    Context appContext = NetworkUtils.context;
                    banner.getClass();
                    // The app set id is set to empty and the connect step is queued, so connecting
                    // still proceeds without it.
                    NetworkUtils.appSetId = "";
                    ConnectTask runnable = new ConnectTask(banner, 1);
                    banner.executor.execute(runnable);
                    return;
                }
            default:
                networkUtils.getClass();
                MiscUtils.logMessage("TapjoyConnect", "starting connect call...", 3);
                if (NetworkUtils.getOption("TJC_OPTION_SERVICE_URL") != "https://ws.tapjoyads.com/") {
                    serviceUrl = NetworkUtils.getOption("TJC_OPTION_SERVICE_URL");
                } else {
                    serviceUrl = "https://connect.tapjoy.com/";
                }
                // A cached result is considered only while not yet connected.
                if (!NetworkUtils.connected) {
                    Wrapper wrapper = Wrapper.instance;
                    // The parameters are concatenated; any null field becomes the text "null"
                    // inside the hashed string.
                    String paramsHash = NetworkUtils.appId + NetworkUtils.appVersion + NetworkUtils.sdkVersion + NetworkUtils.advertisingId + NetworkUtils.userId;
                    try {
                        int state = BannerAdResponse.state;
                        MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                        // The string length is used as the byte count, which matches because
                        // iso-8859-1 encodes one byte per character.
                        messageDigest.update(paramsHash.getBytes("iso-8859-1"), 0, paramsHash.length());
                        paramsHash = BannerAdResponse.toHexString(messageDigest.digest());
                    } catch (Exception unused) {
                        // hashing failed: the plain parameter string is compared instead
                    }
                    long now = Clock.now();
                    SharedPreferences sharedPreferences = (SharedPreferences) wrapper.preferences;
                    String storedResult = null;
                    String string = sharedPreferences.getString("connectResult", null);
                    // Reuse the stored connect result only for the same parameters and while it has not expired
                    if (!TextUtils.isEmpty(string)) {
                        if (!TextUtils.isEmpty(paramsHash) && paramsHash.equals(((SharedPreferences) wrapper.preferences).getString("connectParamsHash", null))) {
                            long expires = ((SharedPreferences) wrapper.preferences).getLong("connectResultExpires", -1L);
                            // The default of -1 means no expiry was stored, and such a result
                            // never goes stale; with expires=1000 and now=1500 it is discarded.
                            if (expires < 0L || expires >= now) {
                                storedResult = string;
                            } else {
                                storedResult = null;
                            }
                        } else {
                            storedResult = null;
                        }
                    }

                    // If the stored result fails to process, this falls through as not used and
                    // only the fresh request below decides the outcome.
                    if (storedResult != null && NetworkUtils.processConnectResult(storedResult, true)) {
                        MiscUtils.logMessage("TapjoyConnect", "Connect using stored connect result", 4);
                        NetworkUtils.connected = true;
                        final com.applovin.impl.sdk.z_2 task = new com.applovin.impl.sdk.z_2(18);
                        BannerAdResponse.post(task);
                        ConnectObservables.connectSuccess.notifyObservers();
                        // Marks that success was already announced, which suppresses a second
                        // success broadcast and any failure report after the fresh request.
                        usedStoredResult = true;
                    } else {
                        usedStoredResult = false;
                    }
                } else {
                    usedStoredResult = false;
                }
                // The fresh request is always sent, even after a stored result was applied.
                HashMap<String, String> params = NetworkUtils.getBaseParams();
                String appIdKey = "app_id";
                BannerAdResponse.putParam(appIdKey, NetworkUtils.appId, params);
                params.putAll(NetworkUtils.getExtraParams());
                q_2 firebaseManager = q_2.e();
                firebaseManager.getClass();
                HashMap<String, String> levelParams = new HashMap<>();
                // The level parameters are built only when a positive level is set.
                if (firebaseManager.b > 0) {
                    String previousVersion = (String) firebaseManager.d;
                    int previousLevel = firebaseManager.c;
                    // The old level is captured before c is overwritten, so the comparison below
                    // still sees the earlier value.
                    firebaseManager.c = firebaseManager.b;
                    Context managerContext = firebaseManager.a;
                    if (managerContext != null) {
                        try {
                            firebaseManager.d = managerContext.getPackageManager().getPackageInfo(firebaseManager.a.getPackageName(), 0).versionName;
                        } catch (PackageManager.NameNotFoundException notFound) {
                            Log.e("", notFound.getMessage());
                        }
                    }
                    // A change of app version or level persists both and adds max_level; for
                    // example, level 3 before and b=5 now saves 5 and sends max_level "5". With no
                    // change, levelParams stays empty.
                    if ((previousVersion != null && !((String) firebaseManager.d).equals(previousVersion)) || previousLevel != firebaseManager.b) {
                        Context levelContext = firebaseManager.a;
                        // The level is saved only when a context exists and the level is positive.
                        if (levelContext != null && firebaseManager.c > 0) {
                            new PreferenceStore(levelContext);
                            PreferenceStore.save(firebaseManager.c, "pref_max_level_cache");
                        }
                        if (firebaseManager.a != null) {
                            Object obj = firebaseManager.d;
                            // An empty or missing version name is not saved.
                            if (obj != null && !((String) obj).isEmpty()) {
                                new PreferenceStore(firebaseManager.a);
                                PreferenceStore.save((String) firebaseManager.d, "pref_app_version");
                            }
                        }
                        BannerAdResponse.putParam("max_level", "" + firebaseManager.b, levelParams);
                    }
                }
                params.putAll(levelParams);
                PreferenceStore store = NetworkUtils.store;
                String connectUrl = serviceUrl + "api/connect/v3.json?";
                store.getClass();
                HttpResult bodyResult = PreferenceStore.request(connectUrl, params);
                // Only status 200 is treated as a response; every other code goes to the failure
                // path at the end.
                if (bodyResult.statusCode == 200) {
                    if (NetworkUtils.processConnectResult(bodyResult.body, false)) {
                        MiscUtils.logMessage("TapjoyConnect", "Successfully connected to Tapjoy", 4);
                        NetworkUtils.connected = true;
                        HashMap<String, String> loggedParams = NetworkUtils.getBaseParams();
                        BannerAdResponse.putParam("app_id", NetworkUtils.appId, loggedParams);
                        for (Map.Entry<String, String> entry : loggedParams.entrySet()) {
                            MiscUtils.logMessage("TapjoyConnect", entry.getKey() + ": " + entry.getValue(), 3);
                        }
                        // The success broadcast fires here only if the stored result did not
                        // already fire it.
                        if (!usedStoredResult) {
                            final com.applovin.impl.sdk.z_2 task2 = new com.applovin.impl.sdk.z_2(19);
                            BannerAdResponse.post(task2);
                            ConnectObservables.connectSuccess.notifyObservers();
                        }
                        // connectResult gets TRUE after each fresh response that processes.
                        ConnectObservables.connectResult.notifyObservers(Boolean.TRUE);
                        return;
                    }
                    // The failure callback is skipped when a stored result already connected, but
                    // connectResult still reports FALSE.
                    if (!usedStoredResult) {
                        NetworkUtils.notifyConnectFailure(bodyResult.statusCode, "Invalid response formatting");
                    }
                    ConnectObservables.connectResult.notifyObservers(Boolean.FALSE);
                    return;
                }
                if (!usedStoredResult) {
                    NetworkUtils.notifyConnectFailure(bodyResult.statusCode, "Invalid response");
                }
                ConnectObservables.connectResult.notifyObservers(Boolean.FALSE);
                return;
        }
    }
}
