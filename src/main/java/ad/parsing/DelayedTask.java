package ad.parsing;

import android.content.Context;

import com.iab.omid.library.corpmailru.adsession.AdSession;

import components.executors.DebugLogger;

import java.lang.ref.WeakReference;

/**
 * Either reports a mediation network timeout, or periodically checks whether an {@link OmTracker}
 * is gone and then finishes its {@link AdSession}.
 */
public final class DelayedTask implements Runnable {
    /**
     * 0 for a network timeout, any other value for the ad session check.
     */
    public final int kind;
    public final Object owner;
    public final Object target;

    /**
     * Creates a task that reports a timeout of the given network to the engine.
     */
    public DelayedTask(AdEngineBase owner,
                AdRequestParams params) {
        kind = 0;
        this.owner = owner;
        target = params;
    }

    @Override
    public final void run() {
        // The constructor used fixes kind: the engine constructor sets 0, the tracker constructor
        // sets 1.
        switch (kind) {
            case 0: {
                final AdRequestParams params = (AdRequestParams) target;
                DebugLogger.log(null, "MediationEngine: Timeout for " + params.adNetwork + " ad network");
                final AdEngineBase engine = (AdEngineBase) owner;
                final Context context = engine.getContext();
                // The timeout URL is sent only while the engine still has a context.
                if (context != null) {
                    Source.send(context, params.trackers.getUrl("networkTimeout"));
                }
                // The result is reported even without a context, so the engine always learns of
                // the timeout.
                engine.handleResult(params, false);
                break;
            }
            default:
                // Once the tracker has been collected, the session is finished and the task stops
                // re-posting.
                if (((WeakReference<?>) target).get() == null) {
                    DebugLogger.log(null, "OmTracker: AdSession finished by cleaning references");
                    ((AdSession) owner).finish();
                } else {
                    // While the tracker is still reachable, this task checks again every 7000 ms.
                    OmTracker.handler.postDelayed(this, 7000L);
                }
                break;
        }
    }

    /**
     * Creates a task that finishes the session once the tracker is no longer referenced.
     */
    public DelayedTask(OmTracker tracker, AdSession session) {
        kind = 1;
        // A weak reference keeps this pending task from holding the tracker alive.
        target = new WeakReference<>(tracker);
        owner = session;
    }
}
