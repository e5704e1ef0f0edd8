/*
 * Packs many short jobs into one Runnable. run switches on type and casts owner and payload to
 * whatever that case needs, so a mismatched pairing fails with ClassCastException only when run
 * executes. The cases cover menu popup display, activity recreation callbacks, completing futures
 * and continuations for background work, serial executor hand-off, thread setup, camera handler
 * messages, a SQLite insert, ad-load failure reporting and WebView loading. The cases share no
 * state with each other, and owner is the only field written after construction, in case 27.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.StrictMode;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.WebView;

import androidx.work.ForegroundInfo;
import androidx.work.Worker;

import com.google.ads.mediation.tapjoy.TapjoyAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.Result;
import kotlin.ResultKt;

import org.json.JSONObject;

import app.bridge.ViewModelProviderImpl;
import app.bridge.WorkDefinition;
import app.bridge.WorkIds;
import app.cache.DivTriggerManager;
import app.cache2.AppTracker;
import app.callbacks.CompletionCallback;
import app.camera.CameraController;
import app.compat.ActivityRecreator;
import app.compat.LifecycleCheckCallbacks;
import app.concurrent.FutureListener;
import app.concurrent.PendingFuture;
import app.continuation.Continuation2;
import app.coroutines.ResumableContinuation;
import app.errors.ErrorEvent;
import app.foreground.ForegroundDispatcher;
import app.futures.CancelledState;
import app.futures.SettableResult;
import app.holders.ValueHolder;
import app.ignite.IgniteAuthenticator;
import app.installation.InstallationManager;
import app.logging.DebugLog;
import app.mediation.RewardedRenderer;
import app.mediation.RewardedRequestListener;
import app.mediation.TapjoyRequestListener;
import app.preview.FrameRequest;
import app.reporting.ErrorCode;
import app.reporting.ErrorReporter;
import app.rtb.RtbInterstitialRenderer;
import app.scheduling.DelayedScheduler;
import app.statement.MenuCallback;
import app.statement.MenuList;
import app.storage.EventRecord;
import app.storage.EventStore;
import app.tapjoy.ActivityLauncher;
import app.tapjoy.BundleCompat;
import app.tapjoy.ErrorInfo;
import app.tapjoy.ErrorType;
import app.tapjoy.EventListener;
import app.tasks.UpdateRunnable;
import app.text.ToStringBuilder;
import app.threading.MainThread;
import app.threads.PolicyThreadFactory;
import app.util.MiscUtils;
import app.version.ServiceVersion;
import app.work.WorkRunner;
import app.workutils.ForegroundRunnable;
import app.workutils.NotificationUpdater;
import app.workutils.OrderedExecutor;

// Runs one of several unrelated tasks, chosen by type.
public final class TaskRunnable implements Runnable {

    /**
     * Values 0 through 28 each select a case in run. Any other value reaches the default, which
     * treats payload as a CompletionCallback and calls onComplete(null).
     */
    public final int type;
    /**
     * Not final because case 27 replaces the URL string with the script text after stripping its
     * prefix.
     */
    public Object owner;
    public final Object payload;

    /**
     * Takes type first, then owner, then payload. The constructor at the end of the class takes
     * payload, owner, type instead, so callers must not mix the two up.
     */
    public TaskRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.owner = obj;
        this.payload = obj2;
    }

    /**
     * Used by case 3. payload is the object the reflective method is invoked on, owner is passed
     * as its first argument, and false as the second.
     */
    private void stopActivityQuietly() {
        try {
            Method method = ActivityRecreator.performStopActivity3Params;
            Object obj = payload;
            // Prefers the three-argument variant, which also takes a reason string, and falls back
            // to the two-argument one when the first was not found.
            if (method != null) {
                method.invoke(obj, owner, Boolean.FALSE, "AppCompat recreation");
            } else {
                ActivityRecreator.performStopActivity2Params.invoke(obj, owner, Boolean.FALSE);
            }
        } catch (RuntimeException e) {
            // Only a plain RuntimeException reporting a failed stop is passed on
            if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                throw e;
            }
        } catch (Throwable e) {
            // Every other throwable, such as a reflective access failure, is logged and swallowed
            // so the caller continues.
            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
        }
    }

    /**
     * Used by case 9, with payload as a work id and owner as the dispatcher. Work that is not
     * running, or is running without constraints, is ignored.
     */
    private void restoreCachedWork() {
        String workId = (String) payload;
        ForegroundDispatcher dispatcher = (ForegroundDispatcher) owner;
        WorkDefinition work = dispatcher.workManager.processor.getRunningWork(workId);
        if (work != null && work.hasConstraints()) {
            // The map insert, the set insert and the tracker replace run under one lock, so the
            // tracker always receives the set as it stands after the insert.
            synchronized (dispatcher.lock) {
                dispatcher.workById.put(WorkIds.generationalId(work), work);
                dispatcher.trackedWork.add(work);
                dispatcher.constraintsTracker.replace(dispatcher.trackedWork);
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only case 13 reads this flag.
        boolean z = true;
        int i = this.type;
        Object obj = this.payload;
        switch (i) {
            // The menu's callback is notified first. The popup is then handled only when the
            // anchor view is attached to a window, because a null window token means it cannot
            // host one.
            case 0:
                MenuList menu = ((androidx.appcompat.widget.b_2) this.owner).d;
                if (menu != null) {
                    MenuCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onMenuModeChange(menu);
                    }
                }
                View view = (View) ((androidx.appcompat.widget.b_2) this.owner).j;
                if (view != null && view.getWindowToken() != null) {
                    OverflowMenuPopup popup = (OverflowMenuPopup) obj;
                    // A popup already on screen is just recorded in v. A hidden one is shown and
                    // recorded only if it has an anchor; otherwise v is left unchanged. x is
                    // cleared on every path.
                    if (!popup.isShowing()) {
                        if (popup.anchorView != null) {
                            popup.showPopup(0, 0, false, false);
                            ((androidx.appcompat.widget.b_2) this.owner).v = popup;
                        }
                    } else {
                        ((androidx.appcompat.widget.b_2) this.owner).v = popup;
                    }
                }
                ((androidx.appcompat.widget.b_2) this.owner).x = null;
                break;
            // Case 1 marks owner as the activity being recreated. Case 2 removes the owner
            // callbacks from the payload Application.
            case 1:
                ((LifecycleCheckCallbacks) obj).currentlyRecreatingActivity = this.owner;
                break;
            case 2:
                ((Application) obj).unregisterActivityLifecycleCallbacks((LifecycleCheckCallbacks) this.owner);
                break;
            case 3:
                stopActivityQuietly();
                break;
            // Bridges a future to a coroutine continuation: a value resumes it with success, and
            // failures resume it with the unwrapped cause.
            case 4:
                try {
                    Continuation2 continuation = (ResumableContinuation) obj;
                    continuation.resumeWith(Result.constructor_impl(((PendingFuture) this.owner).get()));
                    return;
                } catch (Throwable e) {
                    // get wraps task failures in ExecutionException, so the cause is reported; a
                    // throwable without a cause, such as an interrupt, is used itself. For
                    // example, an ExecutionException wrapping an IOException resumes with the
                    // IOException.
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        cause = e;
                    }
                    // Cancellation is tested on the thrown exception, not on its cause, and
                    // cancels the continuation instead of failing it.
                    if (e instanceof CancellationException) {
                        ((ResumableContinuation) obj).cancel(cause);
                        return;
                    }
                    Continuation2 failed = (ResumableContinuation) obj;
                    failed.resumeWith(Result.constructor_impl(ResultKt.createFailure(cause)));
                    return;
                }
            // Computes the worker's foreground info and completes the payload future with it, or
            // with whatever it threw.
            case 5:
                try {
                    ForegroundInfo foregroundInfo = ((Worker) this.owner).getForegroundInfo();
                    ((SettableResult) obj).set(foregroundInfo);
                    return;
                } catch (Throwable e) {
                    ((SettableResult) obj).setException(e);
                    return;
                }
            // Starts the worker only after the payload future finishes. If the runner's future was
            // cancelled first, nothing is started.
            case 6:
                WorkRunner runner = (WorkRunner) this.owner;
                if (!(runner.future.value instanceof CancelledState)) {
                    try {
                        ((PendingFuture) obj).get();
                        androidx.work.t_2 logger = androidx.work.t_2.d();
                        String tag = WorkRunner.TAG;
                        logger.a(tag, "Starting work for " + runner.workSpec.workerClassName);
                        // setFuture makes the runner's future follow the worker's own future, so
                        // the worker's outcome becomes the runner's. Failures from the
                        // prerequisite get or from startWork go to setException instead.
                        runner.future.setFuture(runner.worker.startWork());
                        return;
                    } catch (Throwable e) {
                        runner.future.setException(e);
                        return;
                    }
                } else {
                    return;
                }
            // Collects the finished result of the runner's future. payload is the work name and is
            // used only in log messages.
            case 7:
                String workName = (String) obj;
                WorkRunner finishedRunner = (WorkRunner) this.owner;
                try {
                    try {
                        androidx.work.r_2 result = (androidx.work.r_2) finishedRunner.future.get();
                        // A null result is only logged, and result keeps its previous value.
                        if (result == null) {
                            androidx.work.t_2.d().b(WorkRunner.TAG, finishedRunner.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                            return;
                        }
                        androidx.work.t_2.d().a(WorkRunner.TAG, finishedRunner.workSpec.workerClassName + " returned a " + result + ".");
                        finishedRunner.result = result;
                        return;
                    } catch (CancellationException e) {
                        androidx.work.t_2 logger = androidx.work.t_2.d();
                        String tag = WorkRunner.TAG;
                        String message = workName + " was cancelled";
                        if (logger.a <= 4) {
                            Log.i(tag, message, e);
                        }
                        return;
                    } catch (InterruptedException | ExecutionException e) {
                        androidx.work.t_2.d().c(WorkRunner.TAG, workName + " failed because it threw an exception/error", e);
                        return;
                    }
                } finally {
                    // Runs after every path above, including the early returns and any exception
                    // not caught here, so the runner always gets its finish callback.
                    finishedRunner.onWorkFinished();
                }
            // Logs the work id, then hands the work to the owner's scheduler.
            case 8:
                String schedulerTag = DelayedScheduler.TAG;
                androidx.work.t_2 schedulerLogger = androidx.work.t_2.d();
                WorkDefinition work = (WorkDefinition) obj;
                schedulerLogger.a(schedulerTag, "Scheduling work " + work.id);
                ((DelayedScheduler) this.owner).scheduler.schedule(work);
                return;
            case 9:
                restoreCachedWork();
                return;
            // Runs the queued task, then in finally asks the executor, under its lock, to schedule
            // the next one. The hand-off happens even when the task throws, and that exception
            // still propagates to the caller.
            case 10:
                try {
                    ((Runnable) this.owner).run();
                    return;
                } finally {
                    OrderedExecutor executor = (OrderedExecutor) obj;
                    synchronized (executor.lock) {
                        executor.scheduleNext();
                    }
                }
            // Updates the worker's foreground notification once the payload future supplies its
            // info. This is skipped when the runner's future was already cancelled.
            case 11:
                ForegroundRunnable foregroundRunnable = (ForegroundRunnable) this.owner;
                if (!(foregroundRunnable.future.value instanceof CancelledState)) {
                    try {
                        ForegroundInfo info = (ForegroundInfo) ((SettableResult) obj).get();
                        // A worker marked important must supply info. The exception thrown here is
                        // caught below and fails the runner's future.
                        if (info == null) {
                            throw new IllegalStateException("Worker was marked important (" + foregroundRunnable.workSpec.workerClassName + ") but did not provide ForegroundInfo");
                        }
                        androidx.work.t_2.d().a(ForegroundRunnable.TAG, "Updating notification for " + foregroundRunnable.workSpec.workerClassName);
                        SettableResult future = foregroundRunnable.future;
                        androidx.work.l_2 foregroundUpdater = foregroundRunnable.foregroundUpdater;
                        Context context = foregroundRunnable.context;
                        UUID id = foregroundRunnable.worker.getId();
                        NotificationUpdater updater = (NotificationUpdater) foregroundUpdater;
                        // The update runs on the updater's task executor. Chaining the runner's
                        // future to this new future means it completes only when that update
                        // finishes.
                        SettableResult updateFuture = new SettableResult();
                        ((ViewModelProviderImpl) updater.taskExecutor).execute(new UpdateRunnable(updater, updateFuture, id, info, context, 1));
                        future.setFuture(updateFuture);
                        return;
                    } catch (Throwable e) {
                        foregroundRunnable.future.setException(e);
                        return;
                    }
                } else {
                    return;
                }
            case 12:
                // 10 is Process.THREAD_PRIORITY_BACKGROUND. It applies to the thread running this
                // task, which then runs payload.
                android.os.Process.setThreadPriority(10);
                ((Runnable) obj).run();
                return;
            case 13:
                // With strictMode on, any network access from this thread kills the process
                // through penaltyDeath, so such access fails at once instead of passing unnoticed.
                if (!((PolicyThreadFactory) this.owner).strictMode) {
                    z = false;
                }
                if (z) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Throwables from the task go to the factory's error handler instead of escaping
                // the thread.
                try {
                    ((Runnable) obj).run();
                    return;
                } catch (Throwable e) {
                    ((PolicyThreadFactory) this.owner).errorHandler.handleError(e);
                    return;
                }
            // Cases 14 to 16 each make sure the controller's handler exists, then post the payload
            // as the message object under a different message code per payload type. When no
            // handler is available, the payload is silently dropped.
            case 14:
                CameraController.prepareHandler((CameraController) this.owner);
                if (CameraController.getHandler((CameraController) this.owner) != null) {
                    CameraController.getHandler((CameraController) this.owner).obtainMessage(111, (SurfaceTexture) obj).sendToTarget();
                    return;
                }
                return;
            case 15:
                CameraController.prepareHandler((CameraController) this.owner);
                if (CameraController.getHandler((CameraController) this.owner) != null) {
                    CameraController.getHandler((CameraController) this.owner).obtainMessage(110, (SurfaceHolder) obj).sendToTarget();
                    return;
                }
                return;
            case 16:
                CameraController.prepareHandler((CameraController) this.owner);
                if (CameraController.getHandler((CameraController) this.owner) != null) {
                    CameraController.getHandler((CameraController) this.owner).obtainMessage(107, (FrameRequest) obj).sendToTarget();
                    return;
                }
                return;
            case 17:
                // Any failure, including the case with no statement, is swallowed, and the record
                // is then not written.
                try {
                    // Earlier bindings are cleared so no stale value from a previous insert
                    // remains. Then key, value, createdAt, updatedAt and extra are bound to the
                    // 1-based parameter positions 1 to 5, in that order.
                    if (((EventStore) this.owner).insertStatement != null) {
                        ((EventStore) this.owner).insertStatement.clearBindings();
                        ((EventStore) this.owner).insertStatement.bindString(1, ((EventRecord) obj).key);
                        ((EventStore) this.owner).insertStatement.bindString(2, ((EventRecord) obj).value);
                        ((EventStore) this.owner).insertStatement.bindLong(3, ((EventRecord) obj).createdAt);
                        ((EventStore) this.owner).insertStatement.bindLong(4, ((EventRecord) obj).updatedAt);
                        ((EventStore) this.owner).insertStatement.bindString(5, ((EventRecord) obj).extra);
                        ((EventStore) this.owner).insertStatement.executeInsert();
                        return;
                    }
                    throw null;
                } catch (Throwable ignored) {
                    return;
                }
            // Resolves the service version, then posts payload to the main thread whether or not
            // resolution succeeded.
            case 18:
                IgniteAuthenticator component = (IgniteAuthenticator) this.owner;
                ServiceVersion serviceVersion;
                // Breaking out of the labeled block skips the fallback. A service that is not
                // bound, or whose version string fails to parse, falls through to the fallback
                // instead.
                resolved: {
                    if (component.isServiceBound()) {
                        try {
                            serviceVersion = BundleCompat.fromJson(new JSONObject(component.service.version()));
                            break resolved;
                        } catch (Exception e) {
                            ErrorReporter.report(ErrorCode.ONE_DT_GENERAL_ERROR, e);
                            DebugLog.log("%s: resolveIgniteServiceVersion : unable to resolve version : %s", "IgniteAuthenticationComponent", e.toString());
                        }
                    }
                    serviceVersion = new ServiceVersion(false, "", 1);
                }
                component.serviceVersion = serviceVersion;
                MainThread.handler.post((Runnable) obj);
                return;
            // Cases 19 to 21 report a failed ad request. The pending-request entry is removed
            // first, a missing message is replaced by a default text, and the error is logged and
            // passed to the load callback.
            case 19:
                TapjoyAdapter.g.remove(((TapjoyAdapter) ((TapjoyRequestListener) this.owner).owner).c);
                ErrorInfo errorInfo = (ErrorInfo) obj;
                String adapterMessage = errorInfo.message;
                if (adapterMessage == null) {
                    adapterMessage = "Tapjoy request failed.";
                }
                // The error code comes from the payload, and the domain is the same in all three
                // cases.
                AdError adError = new AdError(errorInfo.code, adapterMessage, "com.tapjoy");
                Log.e("TapjoyMediationAdapter", adError.getMessage());
                ((TapjoyAdapter) ((TapjoyRequestListener) this.owner).owner).f.onAdFailedToLoad(((TapjoyAdapter) ((TapjoyRequestListener) this.owner).owner), adError);
                return;
            case 20:
                RewardedRenderer.pendingRequests.remove(((RewardedRequestListener) this.owner).placementName);
                ErrorInfo errorInfo2 = (ErrorInfo) obj;
                String rewardedMessage = errorInfo2.message;
                if (rewardedMessage == null) {
                    rewardedMessage = "Tapjoy request failed.";
                }
                AdError adError2 = new AdError(errorInfo2.code, rewardedMessage, "com.tapjoy");
                Log.e("TapjoyMediationAdapter", adError2.getMessage());
                MediationAdLoadCallback mediationAdLoadCallback = ((RewardedRequestListener) this.owner).renderer.loadCallback;
                // Unlike cases 19 and 21, this case tolerates a missing load callback.
                if (mediationAdLoadCallback != null) {
                    mediationAdLoadCallback.onFailure(adError2);
                    return;
                }
                return;
            case 21:
                RtbInterstitialRenderer.pendingRequests.remove(((RtbInterstitialRenderer) ((TapjoyRequestListener) this.owner).owner).placementName);
                ErrorInfo errorInfo3 = (ErrorInfo) obj;
                String rtbMessage = errorInfo3.message;
                if (rtbMessage == null) {
                    rtbMessage = "Tapjoy request failed.";
                }
                AdError adError3 = new AdError(errorInfo3.code, rtbMessage, "com.tapjoy");
                Log.e("TapjoyRTB Interstitial", adError3.getMessage());
                ((RtbInterstitialRenderer) ((TapjoyRequestListener) this.owner).owner).loadCallback.onFailure(adError3);
                return;
            // Waits for the payload future without being interrupted, then reports to the
            // listener. ExecutionException is unwrapped to its cause, while RuntimeException and
            // Error are passed on as they are. onSuccess is called outside the try, so an
            // exception it throws does not lead to a second, onFailure call.
            case 22:
                Object value;
                try {
                    value = MiscUtils.getUninterruptibly((Future) obj);
                } catch (ExecutionException e) {
                    ((FutureListener) this.owner).onFailure(e.getCause());
                    return;
                } catch (RuntimeException e) {
                    ((FutureListener) this.owner).onFailure(e);
                    return;
                } catch (Error e) {
                    ((FutureListener) this.owner).onFailure(e);
                    return;
                }
                ((FutureListener) this.owner).onSuccess(value);
                return;
            case 23:
                InstallationManager.handleTrigger((InstallationManager) this.owner, (DivTriggerManager) obj);
                return;
            // Obtains the current Application through reflection on ActivityThread. The latch is
            // counted down in finally, so a thread waiting on it is released even when the lookup
            // fails.
            case 24:
                try {
                    ((AppTracker) this.owner).application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication", new Class[0]).invoke(null, null);
                } catch (Exception e) {
                    MiscUtils.logMessage("Tapjoy.ActivityTracker", Log.getStackTraceString(e), 5);
                } finally {
                    ((CountDownLatch) obj).countDown();
                }
                return;
            case 25:
                ((ActivityLauncher) this.owner).context.startActivity((Intent) obj);
                return;
            case 26:
                String event = (String) obj;
                EventListener eventListener = (EventListener) this.owner;
                // A null event is skipped.
                if (event != null) {
                    eventListener.sendEvent(event, Boolean.FALSE);
                    return;
                }
                return;
            // owner holds a URL. One starting with javascript: is run as script and anything else
            // is loaded as a page, with failures logged instead of thrown.
            case 27:
                WebView webView = (WebView) obj;
                if (webView != null) {
                    if (((String) this.owner).startsWith("javascript:")) {
                        try {
                            // Only the first prefix is removed, so javascript:init() becomes
                            // init(), and owner is overwritten with the stripped text.
                            String script = ((String) this.owner).replaceFirst("javascript:", "");
                            this.owner = script;
                            if (webView != null) {
                                webView.evaluateJavascript(script, null);
                            }
                            return;
                        } catch (Exception e) {
                            MiscUtils.logErrorResult("TJWebViewJSInterface", new ErrorEvent(22, ErrorType.INTERNAL_ERROR, "Exception in evaluateJavascript. Device not supported. " + e.toString()));
                            return;
                        }
                    } else {
                        try {
                            webView.loadUrl((String) this.owner);
                            return;
                        } catch (Exception e) {
                            MiscUtils.logErrorResult("TJWebViewJSInterface", new ErrorEvent(22, ErrorType.INTERNAL_ERROR, "Exception in loadUrl. Device not supported. " + e.toString()));
                            return;
                        }
                    }
                } else {
                    return;
                }
            case 28:
                ((com.unity3d.scar.adapter.common.h_2) this.owner).c.show((Activity) obj);
                return;
            default:
                ((CompletionCallback) obj).onComplete(null);
                return;
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        // Type 22 appends the listener as a holder at the tail of the builder's list, so the
        // string names the listener. Every other type uses Object.toString.
        switch (this.type) {
            case 22:
                ToStringBuilder builder = new ToStringBuilder(TaskRunnable.class.getSimpleName());
                FutureListener listener = (FutureListener) this.owner;
                ValueHolder holder = new ValueHolder();
                builder.holderTail.next = holder;
                builder.holderTail = holder;
                holder.value = listener;
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public TaskRunnable(Object obj, Object obj2, int i) {
        this.type = i;
        this.payload = obj;
        this.owner = obj2;
    }
}
