/*
 * Packs one of thirty deferred actions into a Runnable: an integer code selects the action, and
 * two untyped slots carry its receiver and argument, cast to whatever that case expects. Most
 * codes forward to a static method on a library class. A few carry their own logic: building and
 * sending Base64-encoded JSON log and metric messages, probing the device for root access and
 * writing the result into a shared map, fetching content and handing it to a second step posted
 * through BiometricViewModel, and swapping a banner presenter.
 */
package app.click;

import ads.AdContainer;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.inmobi.media.J1;
import com.inmobi.media.L7;
import com.inmobi.media.O7;
import com.inmobi.media.W7;
import com.inmobi.media.i5_2;
import com.inmobi.media.j7_2;
import com.inmobi.media.ja_2;
import com.inmobi.media.k0_2;
import com.inmobi.media.k3_2;
import com.inmobi.media.k7_2;
import com.inmobi.media.ma_2;
import com.inmobi.media.qb_2;
import com.inmobi.media.t5_2;
import com.inmobi.media.x8_2;
import com.inmobi.media.y5_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.unity3d.services.ads.operation.show.ShowOperationState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import ad.parsing.AdMeta;
import ad.parsing.AdModel;
import ad.parsing.AdPresenter;
import ad.parsing.AppInfo;
import ad.parsing.BannerModel;
import ad.parsing.BiometricFragment;
import ad.parsing.BiometricViewModel;
import ad.parsing.ContentDispatcher;
import ad.parsing.ContentLoader;
import ad.parsing.EventCodesAlt;
import ad.parsing.FallbackContentTask;
import ad.parsing.ListPopupWindow;
import ad.parsing.NoteMenuListener;
import ad.parsing.OmTracker;
import ad.parsing.StringRequest;
import ad.parsing.SupportedContentTask;
import ad.parsing.Timeout;

import app.animation.transition.CallbackHolder;

import components.executors.DebugLogger;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.BiometricError;

public final class ActionRunnable implements Runnable {

    /**
     * Codes 0 to 28 have their own case; every other value runs the default case.
     */
    public final int opcode;
    /**
     * Receiver and argument for the chosen case; their runtime types must match the casts in that
     * case or run throws ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public ActionRunnable(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                com.inmobi.media.i1_2.a((com.inmobi.media.i1_2) target, (RelativeLayout) argument);
                return;
            }
            case 1: {
                i5_2.a((i5_2) target, (k0_2) argument);
                return;
            }
            case 2: {
                ja_2.a((ja_2) target, (ma_2) argument);
                return;
            }
            // Codes 3 and 4 both call k3_2.a with a Context, and the first argument's type (a Map
            // or an Integer) picks the overload; code 5 calls k3_2.b with WindowInsets.
            case 3: {
                k3_2.a((Map) target, (Context) argument);
                return;
            }
            case 4: {
                k3_2.a((Integer) target, (Context) argument);
                return;
            }
            case 5: {
                k3_2.b((WindowInsets) target, (Context) argument);
                return;
            }
            case 6: {
                // The receiver sits in the argument slot here and target is passed on as a plain
                // Object, the reverse of the neighbouring cases.
                k7_2.a(target, (k7_2) argument);
                return;
            }
            case 7: {
                com.inmobi.media.o0_2.a((j7_2) target, (com.inmobi.media.w0_2) argument);
                return;
            }
            case 8: {
                t5_2.a((t5_2) target, (W7) argument);
                return;
            }
            case 9: {
                com.inmobi.media.w0_2.a((com.inmobi.media.w0_2) target, (JSONObject) argument);
                return;
            }
            case 10: {
                // The Context is in target and the w0_2 in argument, swapped relative to codes 9
                // and 11.
                com.inmobi.media.w0_2.a((Context) target, (com.inmobi.media.w0_2) argument);
                return;
            }
            case 11: {
                com.inmobi.media.w0_2.a((com.inmobi.media.w0_2) target, (qb_2) argument);
                return;
            }
            case 12: {
                x8_2.a((L7) target, (O7) argument);
                return;
            }
            case 13: {
                y5_2.a((y5_2) target, (J1) argument);
                return;
            }
            case 14: {
                InMobiSdk.c((SdkInitializationListener) target, (String) argument);
                return;
            }
            case 15: {
                IronSourceThreadManager.b((Runnable) target, (CountDownLatch) argument);
                return;
            }
            case 16: {
                LevelPlayNativeAd.b((LevelPlayNativeAd) target, (IronSourceError) argument);
                return;
            }
            case 17: {
                com.ironsource.sdk.controller.v_2.i((com.ironsource.sdk.controller.v_2) target, (String) argument);
                return;
            }
            case 18: {
                com.ironsource.sdk.controller.v_2.r_2.a((com.ironsource.sdk.controller.v_2.r_2) target, (String) argument);
                return;
            }
            case 19: {
                BiometricFragment biometricFragment = (BiometricFragment) target;
                String crutchContent = (String) argument;
                // A non-empty string is loaded through the fragment's bridge; null or empty
                // instead reports an error for the expand command and dismisses the dialog.
                if (!TextUtils.isEmpty(crutchContent)) {
                    biometricFragment.bridge.load(crutchContent);
                } else {
                    biometricFragment.bridge.sendError("expand", "Failed to handling mraid");
                    biometricFragment.dialog.dismiss();
                }
                // Uses break rather than return, which ends run the same way because nothing
                // follows the switch.
                break;
            }
            case 20: {
                AppInfo appInfo = (AppInfo) target;
                Context context = (Context) argument;
                // Builds the log record field by field; the optional fields are added only when
                // set, and slot only when the code is positive, so a zero or negative code is left
                // out.
                JSONObject json = new JSONObject();
                try {
                    json.put("sdk", "myTarget");
                    String sdkVersion = BiometricError.version;
                    json.put("sdkver", "5.23.0");
                    json.put("os", "Android");
                    json.put("osver", Build.VERSION.RELEASE);
                    json.put("type", appInfo.type);
                    json.put("name", appInfo.message);
                    if (AppInfo.packageName != null) {
                        json.put("app", AppInfo.packageName);
                    }
                    if (AppInfo.versionName != null) {
                        json.put("appver", AppInfo.versionName);
                    }
                    if (appInfo.description != null) {
                        json.put("message", appInfo.description);
                    }
                    if (appInfo.code > 0) {
                        json.put("slot", appInfo.code);
                    }
                    if (appInfo.detail != null) {
                        json.put("url", appInfo.detail);
                    }
                    if (appInfo.source != null) {
                        json.put("bannerId", appInfo.source);
                    }
                    if (appInfo.extra != null) {
                        json.put("data", appInfo.extra);
                    }
                } catch (Throwable ignored) {
                }
                // Any throwable in the puts above stops the remaining fields silently, and
                // whatever was added before the failure is still logged and sent.
                String message = json.toString();
                DebugLogger.log(null, "send message to log:\n " + message);
                // Flag 0 is Base64.DEFAULT, which wraps lines every 76 characters and ends with a
                // newline.
                message = Base64.encodeToString(message.getBytes(StandardCharsets.UTF_8), 0);
                // The encoded record is sent through a NoteMenuListener, using the Context from
                // the argument slot.
                new NoteMenuListener(0).execute(context, "https://ad.mail.ru/sdk/log/", message, null);
                return;
            }
            case 21: {
                ((ListPopupWindow) target).load((Context) argument);
                return;
            }
            case 22: {
                Timeout crossPromoDetective = (Timeout) target;
                Map crossPromoMap = (Map) argument;
                // Root detection runs four checks in order, each skipped once an earlier one has
                // found root: build tags containing test-keys, an su file at known paths, su
                // reachable through which, and root traces in this process's mount table.
                String status = Build.TAGS;
                boolean rooted = status != null && status.contains("test-keys");
                if (!rooted) {
                    // Known locations of an su binary
                    String[] paths = new String[]{
                            "/system/app/Superuser.apk",
                            "/sbin/su",
                            "/system/bin/su",
                            "/system/xbin/su",
                            "/data/local/xbin/su",
                            "/data/local/bin/su",
                            "/system/sd/xbin/su",
                            "/system/bin/failsafe/su",
                            "/data/local/su",
                            "/su/bin/su"
                    };
                    // The limit 10 equals paths.length, so the loop visits every entry; the two
                    // must change together.
                    int ip = 0;
                    while (ip < 10) {
                        String path = paths[ip];
                        if (new File(path).exists()) {
                            rooted = true;
                            break;
                        }
                        ip++;
                    }
                }
                if (!rooted) {
                    // Any output from "which su" means su is reachable
                    Runtime runtime = Runtime.getRuntime();
                    String[] commands = new String[]{
                            "/system/xbin/which su",
                            "/system/bin/which su",
                            "which su"
                    };
                    // The limit 3 equals commands.length and must change with it.
                    int ip = 0;
                    while (ip < 3) {
                        String command = commands[ip];
                        Process process = null;
                        BufferedReader inputReader = null;
                        try {
                            // Runtime.exec splits the command on whitespace; a failure to start,
                            // such as when which is absent at that path, throws, is swallowed, and
                            // the loop moves to the next command.
                            process = runtime.exec(command);
                            inputReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                            StringBuilder fullOutput = new StringBuilder();
                            while (true) {
                                String outputLine = inputReader.readLine();
                                if (outputLine == null) {
                                    break;
                                }
                                fullOutput.append(outputLine);
                            }
                            // The finally block destroys the process again, which also covers the
                            // path where reading throws before this line.
                            process.destroy();
                            // Only standard output is read: any non-empty output counts as found,
                            // while empty output or error output alone does not.
                            if (!TextUtils.isEmpty(fullOutput.toString())) {
                                rooted = true;
                            }
                        } catch (Throwable ignored) {
                        } finally {
                            if (inputReader != null) {
                                try {
                                    inputReader.close();
                                } catch (Throwable ignored) {
                                }
                            }
                            if (process != null) {
                                try {
                                    process.destroy();
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                        if (rooted) {
                            break;
                        }
                        ip++;
                    }
                }
                if (!rooted) {
                    // Magisk leaves traces in the process mount table
                    String mountsPath = String.format(Locale.US, "/proc/%d/mounts", android.os.Process.myPid());
                    BufferedReader inputReader = null;
                    try {
                        inputReader = new BufferedReader(new InputStreamReader(new FileInputStream(mountsPath)));
                        String[] signs = new String[]{
                                "/sbin/.magisk/",
                                "/sbin/.core/mirror",
                                "/sbin/.core/img",
                                "/sbin/.core/db-0/magisk.db"
                        };
                        String mountsLine;
                        while ((mountsLine = inputReader.readLine()) != null) {
                            // The break leaves only the inner loop, so scanning goes on over the
                            // remaining lines; that costs time but cannot change the result.
                            for (String sign : signs) {
                                if (mountsLine.contains(sign)) {
                                    rooted = true;
                                    break;
                                }
                            }
                        }
                    } catch (Throwable ignored) {
                    } finally {
                        if (inputReader != null) {
                            try {
                                inputReader.close();
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
                // The map gets the string "1" or "0", not a boolean, and the write holds the
                // Timeout instance's monitor, so it is ordered with any other block synchronized
                // on that object.
                String status2 = "0";
                synchronized (crossPromoDetective) {
                    if (rooted) {
                        status2 = "1";
                    }
                    crossPromoMap.put("rooted", status2);
                }
                return;
            }
            case 23: {
                ContentLoader offerWallAdSession = (ContentLoader) target;
                Context contextx = (Context) argument;
                // Blocks the calling thread until StringRequest.execute returns; a null result is
                // passed along unchanged.
                String content = (String) new StringRequest().execute(contextx, offerWallAdSession.url, null, null).result;
                // The follow-up is posted only while a transition is attached; code 24 checks
                // again, since it may be cleared before the posted step runs.
                if (offerWallAdSession.transition != null) {
                    // The second step runs as code 24 wherever BiometricViewModel.post sends it,
                    // with the fetched content as its argument.
                    BiometricViewModel.post(new ActionRunnable(24, offerWallAdSession, content));
                }
                return;
            }
            case 24: {
                ContentLoader offerWallAdSessionx = (ContentLoader) target;
                String contentx = (String) argument;
                CallbackHolder transition = offerWallAdSessionx.transition;
                if (transition != null) {
                    ContentDispatcher dispatcher = (ContentDispatcher) transition.handler;
                    AdModel model = (AdModel) transition.model;
                    Context context = (Context) transition.context;
                    // Null or empty content starts no task, but the model is still removed from
                    // the active set and the transition cleared, so a failed fetch ends the
                    // session the same way as a successful one.
                    if (!TextUtils.isEmpty(contentx)) {
                        (ContentLoader.isSupported(contentx)
                                ? new SupportedContentTask(model, contentx)
                                : new FallbackContentTask(model, contentx)).start(context);
                    }
                    ContentDispatcher.active.remove(model);
                    // Clearing the transition makes any later run of code 24 for this loader do
                    // nothing.
                    offerWallAdSessionx.transition = null;
                }
                return;
            }
            case 25: {
                AdContainer adContainer = (AdContainer) target;
                ProgressBar progressBar = (ProgressBar) argument;
                // The casts to EventCodesAlt and BannerModel check the stored objects' types even
                // though they are then used only as View and AdModel.
                View fsAdView = (EventCodesAlt) adContainer.container;
                AdModel adModel = (BannerModel) adContainer.model;
                // The tracker binding and the weak reference to the view are set before the view
                // is shown.
                adContainer.binding = OmTracker.create(adModel, 1, null, fsAdView.getContext());
                adContainer.ref = new WeakReference(fsAdView);
                // 8 is View.GONE and 0 is View.VISIBLE, so the spinner is removed and the ad view
                // shown.
                progressBar.setVisibility(8);
                fsAdView.setVisibility(0);
                AdPresenter activePresenter = (AdPresenter) adContainer.presenter;
                // The previous presenter, if any, is released before the new one replaces it, so
                // only one is held at a time.
                if (activePresenter != null) {
                    activePresenter.release();
                }
                AdPresenter presenter = new AdPresenter(adModel.modelHolder, adModel.state, true);
                adContainer.presenter = presenter;
                // The new presenter attaches to the view only while the container is marked
                // visible; otherwise it is created but left detached.
                if (adContainer.visible) {
                    presenter.attach(fsAdView);
                }
                return;
            }
            case 26: {
                AdMeta adMeta = (AdMeta) target;
                Context context = (Context) argument;
                JSONObject jsonMessage = new JSONObject();
                try {
                    // Each params entry becomes a top-level key, so a param named events is
                    // overwritten by the events array put right after.
                    Iterator params = adMeta.params.entrySet().iterator();
                    while (params.hasNext()) {
                        Map.Entry param = (Map.Entry) params.next();
                        jsonMessage.put((String) param.getKey(), param.getValue());
                    }
                    JSONArray events = new JSONArray();
                    jsonMessage.put("events", events);
                    // Reuses the iterator variable for the events map; each entry becomes an
                    // object with type and value in the events array.
                    params = adMeta.events.entrySet().iterator();
                    while (params.hasNext()) {
                        Map.Entry event = (Map.Entry) params.next();
                        JSONObject ev = new JSONObject();
                        ev.put("type", event.getKey());
                        ev.put("value", event.getValue());
                        events.put(ev);
                    }
                } catch (Throwable ignored) {
                }
                // A failure part way through leaves a partial message that is still logged and
                // sent.
                String json = jsonMessage.toString();
                DebugLogger.log(null, "MetricMessage: Send metrics message - \n " + json);
                String base64Str = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), 0);
                // Sent in the same way as the log record of code 20, Base64 with default flags.
                new NoteMenuListener(0).execute(context, "https://ad.mail.ru/sdk/ms/", base64Str, null);
                return;
            }
            case 27: {
                BiddingBaseManager.b((BiddingBaseManager) target, (String) argument);
                return;
            }
            case 28: {
                BiddingBaseManager.c((BiddingBaseManager) target, (BiddingSignals) argument);
                return;
            }
            default: {
                // Every code above 28 lands here.
                ShowOperationState.a((ShowOperationState) target, (UnityAds.UnityAdsShowCompletionState) argument);
                return;
            }
        }
    }
}
