/*
 * Acts in several unrelated roles, chosen by what target holds and by kind: a SharedPreferences
 * wrapper (the getInstance singleton, kind 0), a listener for interstitial, banner and native card
 * engines, a first-error collector, and the ad request pipeline. request merges getParams output
 * into the caller's params and deflates and Base64-encodes them as the body. It then tries each
 * host in order until one answers with VAST/XML or JSON, and parses, optionally resolves wrappers,
 * processes and reports through the load callback. Each method casts target to the type it
 * expects, so a handler must only receive calls that match the object it was built with.
 */
package ad.parsing;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64OutputStream;
import android.view.View;
import app.helpers.CommonUtils;
import ads.AdBannerListener;
import ads.AdBannerView;
import components.executors.AdLog;
import diagnostics.ErrorReporter;
import errors.LoadingError;
import parser.BaseAdParser;
import privacy.AdRequestExtras;
import sdk.CustomParams;
import sdk.SdkConfig;
import sdk.SdkSettings;
import sdk.SdkVersion;
import app.text.StringUtils;
import app.text.StringFormatter;
import threading.ThreadChecker;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

public class AdRequestHandler implements BannerEventListener, OptionsClickListener {
    /**
     * Written only under the class lock in getInstance; volatile makes the fully built handler
     * visible to threads that read it without the lock.
     */
    public static volatile AdRequestHandler instance;
    /**
     * Selects the branch in handle: 0 stores into preferences, and any other value treats target
     * as a CardRecyclerView.
     */
    public final int kind;
    /**
     * Untyped role object whose runtime type must match the methods called, or their casts throw
     * ClassCastException; in the error-collector role it holds the first AdLoadError.
     */
    public Object target;

    public AdRequestHandler(int i) {
        this.kind = i;
    }

    public AdRequestHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Double-checked locking: the second read inside the lock stops two threads that both saw null
     * from each creating a handler; the handler wraps a private (mode 0) preferences file.
     */
    public static AdRequestHandler getInstance(Context context) {
        AdRequestHandler result = instance;
        if (result == null) {
            synchronized (AdRequestHandler.class) {
                result = instance;
                if (result == null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("mytarget_prefs", 0);
                    instance = new AdRequestHandler(sharedPreferences, 0);
                    result = instance;
                }
            }
        }
        return result;
    }

    /**
     * Ignores context and returns the shared SdkFlags value; getParams omits sdk_flags when it is
     * negative.
     */
    public int getSdkFlags(Context context) {
        return SdkFlags.value;
    }

    /**
     * Runs click handling against the engine's current banner rather than the banner argument,
     * notifies the engine listener, then dismisses.
     */
    @Override
    public final void onAdClick(Banner banner, String data, int i, Context context) {
        InterstitialAdImagineEngine engine = (InterstitialAdImagineEngine) this.target;
        engine.getClass();
        new ClickHandler().handle(engine.banner, i, context);
        engine.listener.onClick();
        engine.dismiss();
    }

    /**
     * commit writes synchronously; any failure, including target not being SharedPreferences, is
     * logged and swallowed, so callers never see an exception.
     */
    public final void putInt(String key, int value) {
        try {
            SharedPreferences.Editor edit = ((SharedPreferences) this.target).edit();
            edit.putInt(key, value);
            edit.commit();
        } catch (Throwable e) {
            AdLog.error("PrefsCache exception - " + e);
        }
    }

    public final void putString(String key, String value) {
        try {
            SharedPreferences.Editor edit = ((SharedPreferences) this.target).edit();
            edit.putString(key, value);
            edit.commit();
        } catch (Throwable e) {
            AdLog.error("PrefsCache exception - " + e);
        }
    }

    /**
     * Both close paths, this one and onClose, report the closedByUser stat for the closed banner
     * and then dismiss the interstitial.
     */
    @Override
    public final void onCloseClick(Banner banner, Context context) {
        InterstitialAdEngine engine = (InterstitialAdImagineEngine) this.target;
        engine.getClass();
        Source.track(context, banner.statHolder.getStats("closedByUser"));
        engine.dismiss();
    }

    /**
     * Returns -1 when the key is absent and 0 when reading throws, for example when the key holds
     * a string.
     */
    public final int getInt(String key) {
        try {
            return ((SharedPreferences) this.target).getInt(key, -1);
        } catch (Throwable e) {
            AdLog.error("PrefsCache exception - " + e);
            return 0;
        }
    }

    /**
     * A missing key and a failed read both map to the empty string, so the result is never null.
     */
    public final String getString(String key) {
        try {
            String string = ((SharedPreferences) this.target).getString(key, null);
            return string != null ? string : "";
        } catch (Throwable e) {
            AdLog.error("PrefsCache exception - " + e);
            return "";
        }
    }

    @Override
    public final void onClose(Banner banner, Context context) {
        InterstitialAdEngine engine = (InterstitialAdImagineEngine) this.target;
        engine.getClass();
        Source.track(context, banner.statHolder.getStats("closedByUser"));
        engine.dismiss();
    }

    /**
     * Clicks that arrive while the list is scrolling or not clickable are dropped.
     */
    @Override
    public final void onCardClick(View view, int i) {
        CardRecyclerView recyclerView = (CardRecyclerView) this.target;
        if (!recyclerView.scrolling && recyclerView.isClickable()) {
            View cardView = ((CardRecyclerView) this.target).layoutManager.H(view);
            // With no matching card view the click is dropped.
            if (cardView == null) {
                return;
            }
            CardRecyclerView current = (CardRecyclerView) this.target;
            if (current.cardListener != null) {
                current.layoutManager.getClass();
                int position = androidx.recyclerview.widget.p1_2.d0(cardView);
                // A negative position is dropped.
                if (position >= 0) {
                    NativeAdEngine engine = (NativeAdEngine) ((AdLoadListener) ((CardRecyclerView) this.target).cardListener).first;
                    engine.getClass();
                    AdLog.debug(null, "NativeAdEngine: Click on native card received");
                    NativeBanner nativeBanner = engine.nativeBanner;
                    ArrayList cards = nativeBanner.getCards();
                    // The card is opened only when position indexes an existing card, but the stat
                    // below is still sent for an out-of-range position; i == 2 sends ctaClick, and
                    // any other value sends click.
                    if (position >= 0 && position < cards.size()) {
                        engine.handleClick((NativeCard) cards.get(position), null, i, cardView.getContext());
                    }
                    Context context = cardView.getContext();
                    if (context != null) {
                        Source.track(context, nativeBanner.statHolder.getStats(i == 2 ? "ctaClick" : "click"));
                    }
                }
            }
        }
    }

    /**
     * Stops any previous viewability tracker before replacing it, so one engine never has two
     * trackers running; the new tracker starts at once only if the engine has already started.
     */
    @Override
    public final void onShown(Banner banner, View view) {
        CommonUtils.appendAndSend(new StringBuilder("InterstitialAdImagineEngine$InterstitialImageListener: Ad shown, banner Id = "), banner.id, null);
        InterstitialAdImagineEngine engine = (InterstitialAdImagineEngine) this.target;
        ViewabilityTracker tracker = engine.tracker;
        if (tracker != null) {
            tracker.stop();
        }
        Banner current = engine.banner;
        ViewModelHolder viewModelHolder = current.viewModelHolder;
        ViewabilityTracker newTracker = new ViewabilityTracker(viewModelHolder, current.statHolder, true);
        engine.tracker = newTracker;
        newTracker.listener = new EngineCallback(1, engine, view);
        if (engine.started) {
            newTracker.start(view);
        }
        CommonUtils.appendAndSend(new StringBuilder("InterstitialAdImagineEngine: Ad shown, banner Id = "), banner.id, null);
    }

    /**
     * Only the first result sets state.loaded and notifies the view listener; resume runs on every
     * load whenever the state reports ready.
     */
    public final void onLoad() {
        BannerAdEngine engine = (BannerAdEngine) this.target;
        boolean firstLoad = engine.firstLoad;
        BannerState state = engine.state;
        if (firstLoad) {
            state.loaded = true;
            AdBannerView adBannerView = engine.adView;
            AdBannerListener listener = adBannerView.getListener();
            if (listener != null) {
                listener.onLoad(adBannerView);
            }
            engine.firstLoad = false;
        }
        if (state.isReady()) {
            engine.resume();
        }
    }

    /**
     * Later putAll calls overwrite earlier keys: custom params override the fixed ones, device
     * params override custom ones, and lang is reapplied afterwards so a custom lang beats a
     * collected one.
     */
    public HashMap getParams(AdConfig adConfig, Timings timings, Context context) {
        HashMap hashMap = new HashMap<>();
        hashMap.put("formats", adConfig.formats);
        String versionCode = SdkVersion.code;
        hashMap.put("adman_ver", "5.23.0");
        hashMap.put("sdk_ver_int", SdkVersion.code);
        AdRequestExtras adRequestExtras = new AdRequestExtras();
        Boolean ccpa = (Boolean) adRequestExtras.ccpaUserConsent;
        if (ccpa != null) {
            // Consent flags are sent as "1" or "0" and omitted entirely when unset (null).
            hashMap.put("ccpa_user_consent", true == ccpa.booleanValue() ? "1" : "0");
        }
        Boolean iab = (Boolean) adRequestExtras.iabUserConsent;
        if (iab != null) {
            hashMap.put("iab_user_consent", true == iab.booleanValue() ? "1" : "0");
        }
        if (adRequestExtras.userAgeRestricted) {
            hashMap.put("user_age_restricted", "1");
        }
        int cachePolicy = adConfig.cachePolicy;
        // Cache policies 0 and 2 ask for video preloading; any other value sends no preloadvideo
        // key.
        if (cachePolicy == 0 || cachePolicy == 2) {
            hashMap.put("preloadvideo", "1");
        }
        String bidId = adConfig.bidId;
        if (bidId != null) {
            hashMap.put("bid_id", bidId);
        }
        CustomParams customParams = adConfig.customParams;
        // With consent, the full custom set is copied while holding its lock; without consent,
        // only the limited set is sent.
        if (adRequestExtras.hasUserConsent()) {
            synchronized (customParams) {
                hashMap.putAll(customParams.allParams);
            }
        } else {
            hashMap.putAll(customParams.limitedParams);
        }
        SdkConfig config = SdkSettings.config;
        // A failure while collecting device data is logged, and the request goes on without those
        // keys.
        try {
            hashMap.putAll(DeviceParamsCollector.instance.collect(config, adRequestExtras, timings, context));
        } catch (Throwable e) {
            AdLog.debug(null, "AdServiceBuilder: Error collecting data - " + e);
        }
        String lang = customParams.getParam("lang");
        if (lang != null) {
            hashMap.put("lang", lang);
        }
        int flags = getSdkFlags(context);
        if (flags >= 0) {
            hashMap.put("sdk_flags", String.valueOf(flags));
        }
        String[] testDevices = config.testDevices;
        String instanceId = (String) hashMap.get("instance_id");
        // Without instance_id, for example when collection threw, the test-device check is skipped
        // and no hint is logged.
        if (instanceId == null) {
            return hashMap;
        }
        // test_mode=1 is added only on an exact match with a configured test device; otherwise the
        // id is logged so it can be added.
        if (testDevices != null) {
            for (String device : testDevices) {
                if (instanceId.equals(device)) {
                    hashMap.put("test_mode", "1");
                    AdLog.debug(null, "DefaultAdServiceBuilder: Test mode is enabled on current device");
                    return hashMap;
                }
            }
        }
        AdLog.debug(null, "AdServiceBuilder: Device instanceId is " + instanceId + ". Use this value in adInstance.withTestDevices() to enable test mode on this device.");
        return hashMap;
    }

    /**
     * Sends synchronously on the calling thread; timings slot 1 receives network time, slot 2
     * parse time and slot 3 processing time.
     */
    public final void request(String baseUrl, AdConfig adConfig, Map params, Timings timings, Context context, AdLoadRequest request) {
        this.target = null;
        // Generated params overwrite caller entries that have the same key.
        params.putAll(getParams(adConfig, timings, context));
        String path = StringFormatter.concat(new StringBuilder().append(baseUrl), adConfig.slotId, "/");
        // Query string, deflated and Base64-encoded; stays empty if encoding fails
        String body = "";
        // Bytes flow from the deflater to Base64 (flag 2, NO_WRAP, so no line breaks) to the byte
        // buffer.
        try (ByteArrayOutputStream stream = new ByteArrayOutputStream();
             DeflaterOutputStream deflater = new DeflaterOutputStream(new Base64OutputStream(stream, 2))) {
            Iterator iterator = params.entrySet().iterator();
            boolean first = true;
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String value = (String) entry.getValue();
                // Null-valued entries are skipped, keys are written unencoded, and '&' goes only
                // between emitted pairs; for example, {a="x y", b=null, c="1"} yields a=x+y&c=1
                // (in map iteration order) before compression.
                if (value != null) {
                    String key = (String) entry.getKey();
                    String encoded;
                    try {
                        encoded = URLEncoder.encode(value, "UTF-8");
                    } catch (Throwable e) {
                        AdLog.debug(null, "UrlResolver: Unable to encode url - " + e.getMessage());
                        // A value that cannot be encoded is sent as empty, and its key is kept.
                        encoded = "";
                    }
                    if (!first) {
                        deflater.write('&');
                    } else {
                        first = false;
                    }
                    deflater.write(key.getBytes());
                    deflater.write('=');
                    deflater.write(encoded.getBytes());
                }
            }
            // Closing finishes the deflate stream and flushes the Base64 padding; reading the
            // buffer before this would give a truncated body.
            deflater.close();
            body = stream.toString();
        } catch (Throwable e) {
            ErrorReporter.report(e, new StringBuilder("EncryptionUtils: Cannot encode message - "), null);
        }
        RequestData requestData = new RequestData(path, body);
        Context requestContext = request.context;
        AdLoader loader = request.loader;
        loader.getClass();
        NetworkRequester requester = new NetworkRequester();
        Timings requestTimings = request.timings;
        requestTimings.start();
        long startTime = System.currentTimeMillis();
        StringBuilder failedHosts = new StringBuilder();
        HashMap headers = new HashMap<>();
        List hosts = request.hosts;
        int lastIndex = hosts.size() - 1;
        NetworkResponse lastResponse = null;
        String data = null;
        // Try each host in turn until one returns VAST or JSON
        for (int index = 0; index <= lastIndex; index++) {
            String host = (String) hosts.get(index);
            String hostUrl = StringUtils.concat("https://", host, "/mobile/");
            request.options.getClass();
            String url = StringFormatter.concat(new StringBuilder().append(hostUrl), loader.adConfig.slotId, "/");
            new ArrayList<>();
            new ArrayList<>();
            ThreadChecker.check();
            NetworkResponse response = requester.send(requestContext, url, requestData.payload, headers);
            AdLoadListener loadResult;
            // A failed response yields null data, which takes the failure path for this host.
            if (response.success) {
                loadResult = new AdLoadListener(response, (String) response.data, 12);
            } else {
                loadResult = new AdLoadListener(response, null, 12);
            }
            NetworkResponse resultResponse = (NetworkResponse) loadResult.first;
            // Keeps the last non-null response so the error mapping below reflects the final host
            // tried.
            if (resultResponse != null) {
                lastResponse = resultResponse;
            }
            data = (String) loadResult.second;
            String message;
            if (data == null) {
                message = "AdResponseParser: Null data";
            } else {
                String trimmed = data.trim();
                if (trimmed.length() != 0) {
                    String content = trimmed.trim();
                    // XML is checked before JSON; a non-empty body that is neither counts as
                    // unsupported.
                    if (content.startsWith("<VAST") || content.startsWith("<?xml")) {
                        AdLog.debug(null, "AdResponseParser: Vast is received");
                        break;
                    }
                    if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
                        AdLog.debug(null, "AdResponseParser: JSON is received");
                        break;
                    }
                    message = "AdResponseParser: Unsupported data is received";
                } else {
                    message = "AdResponseParser: Empty data";
                }
            }
            AdLog.debug(null, message);
            // After the last host fails, data is forced to null so the error path runs; otherwise
            // the failed host is appended to X-Failed-Hosts, so with hosts [h1, h2, h3], h2
            // receives "h1" and h3 receives "h1,h2".
            if (index == lastIndex) {
                data = null;
                break;
            }
            if (failedHosts.length() != 0) {
                failedHosts.append(",");
            }
            failedHosts.append(host);
            headers.put("X-Failed-Hosts", failedHosts.toString());
        }
        LoadCallback callback = request.callback;
        if (data == null) {
            AdLoadError error;
            // No response at all means NO_CONNECTION; a 200 reaching here had an unusable body,
            // hence INVALID_DATA; 408 and 504 both map to TIMEOUT; any unlisted code, e.g. 302
            // with message Found, becomes an error described as "302 – Found".
            if (lastResponse == null) {
                error = AdLoadError.NO_CONNECTION;
            } else {
                int code = lastResponse.code;
                String description = code + " \u2013 " + lastResponse.message;
                if (code == 403) {
                    error = AdLoadError.FORBIDDEN;
                } else if (code == 404) {
                    error = AdLoadError.NOT_FOUND;
                } else if (code == 408) {
                    error = AdLoadError.TIMEOUT;
                } else if (code == 500) {
                    error = AdLoadError.SERVER_ERROR;
                } else if (code == 504) {
                    error = AdLoadError.TIMEOUT;
                } else if (code == 200) {
                    error = AdLoadError.INVALID_DATA;
                } else {
                    error = new AdLoadError(description);
                }
            }
            callback.onResult(null, error);
        } else {
            long parseStart = System.currentTimeMillis();
            requestTimings.add(1, parseStart - startTime);
            ArrayList usedHosts = new ArrayList<>();
            AdFactory factory = loader.factory;
            BaseAdParser adParser = factory.createParser();
            // A kind-4 handler used as a first-error collector through setError; its target, null
            // if no step reported an error, is handed to the callback.
            AdRequestHandler errorCollector = new AdRequestHandler(4);
            AdResult parsed = adParser.parse(data, requestData, null, loader.adConfig, loader.loadParams, requestTimings, usedHosts, errorCollector, requestContext);
            requestTimings.add(2, System.currentTimeMillis() - parseStart);
            String hostsValue = usedHosts.isEmpty() ? null : TextUtils.join(",", usedHosts);
            // Hosts reported by the parser are stored comma-joined; an empty list stores null.
            request.prefs.putString("hosts", hostsValue);
            // Wrapper resolution runs only when the factory reports wrappers, and its time falls
            // in neither slot 2 nor slot 3.
            AdResult resolved = factory.hasWrappers() ? loader.resolveWrappers(requestData.path, parsed, adParser, requester, requestTimings, errorCollector, requestContext) : parsed;
            long processStart = System.currentTimeMillis();
            AdResult processed = loader.process(resolved, errorCollector, requestContext);
            requestTimings.add(3, System.currentTimeMillis() - processStart);
            callback.onResult(processed, (AdLoadError) errorCollector.target);
        }
    }

    // Keeps only the first error reported
    public final void setError(AdLoadError error) {
        if ((AdLoadError) this.target != null) {
            return;
        }
        this.target = error;
    }

    /**
     * On the first load, loaded is cleared and the listener hears onNoAd; on later loads the
     * engine is reset instead, and when auto-hide is on with a positive delay the hide task is
     * re-posted.
     */
    public final void onNoAd(LoadingError error) {
        BannerAdEngine engine = (BannerAdEngine) this.target;
        boolean firstLoad = engine.firstLoad;
        AdBannerView adBannerView = engine.adView;
        if (firstLoad) {
            engine.state.loaded = false;
            AdBannerListener listener = adBannerView.getListener();
            if (listener != null) {
                listener.onNoAd(error);
            }
            engine.firstLoad = false;
        } else {
            engine.reset();
            if (engine.autoHide && engine.autoHideDelay > 0) {
                AutoHideTask autoHideTask = engine.autoHideTask;
                // Removing the pending task first keeps a single hide scheduled and restarts its
                // delay.
                adBannerView.removeCallbacks(autoHideTask);
                adBannerView.postDelayed(autoHideTask, engine.autoHideDelay);
            }
        }
    }

    /**
     * onClick and onShow are forwarded only when the view has a listener set.
     */
    public final void onClick() {
        AdBannerListener listener = ((BannerAdEngine) this.target).adView.getListener();
        if (listener != null) {
            listener.onClick();
        }
    }

    public final void onShow() {
        AdBannerListener listener = ((BannerAdEngine) this.target).adView.getListener();
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * In kind 0, i is saved under "asis"; otherwise i is a card index, and that card's render stat
     * is sent at most once per card, as tracked by renderedCards; an out-of-range index does
     * nothing.
     */
    public final void handle(int i) {
        switch (this.kind) {
            case 0:
                putInt("asis", i);
                return;
            default:
                CardRecyclerView recyclerView = (CardRecyclerView) this.target;
                CardListener cardListener = recyclerView.cardListener;
                if (cardListener != null) {
                    Context context = recyclerView.getContext();
                    NativeAdEngine engine = (NativeAdEngine) ((AdLoadListener) cardListener).first;
                    ArrayList cards = engine.nativeBanner.getCards();
                    Banner banner;
                    if (i >= 0 && i < cards.size()) {
                        banner = (NativeCard) cards.get(i);
                    } else {
                        banner = null;
                    }
                    if (banner != null) {
                        ArrayList renderedCards = engine.renderedCards;
                        if (!renderedCards.contains(banner)) {
                            Source.track(context, banner.statHolder.getStats("render"));
                            renderedCards.add(banner);
                        }
                    }
                }
                return;
        }
    }
}
