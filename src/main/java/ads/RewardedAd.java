/*
 * Reports the outcome of a rewarded ad request to a listener. handleResult takes one of three
 * paths. With no extras it reports no ad. With extras that carry no ad state but carry an ad
 * context, it builds a mediation engine, stores it in engine and starts loading. Otherwise it
 * builds a standard engine from the ad state and reports either a load or no ad. destroy clears
 * the listener after the superclass cleanup, so results that arrive later are dropped.
 */
package ads;

import android.content.Context;

import java.lang.ref.WeakReference;

import ad.parsing.AdErrorCodes;
import ad.parsing.AdSettings;
import ad.parsing.AdStateBase;
import ad.parsing.MediationAdEngine;
import ad.parsing.MediationExtras;
import ad.parsing.StandardAdEngine;
import app.ui.util.AdContext;
import callbacks.ResultCallback;
import components.executors.DebugLogger;
import handlers.EventHandler;
import params.LoadParams;
import result.AdError;
import sdk.SdkConfig;

public final class RewardedAd extends AuthResultHelper {
    /**
     * Receives onLoad and onNoAd; while it is null, handleResult returns early and builds no
     * engine.
     */
    public ImageCreative listener;

    public RewardedAd(int slotId, Context context) {
        super(context, slotId, "rewarded");
        String sdkName = SdkConfig.NAME;
        DebugLogger.debug("Rewarded ad created. Version - 5.23.0");
    }

    @Override
    public final void handleResult(MediationExtras mediationExtras, AdError adError) {
        ImageCreative imageCreative = this.listener;
        if (imageCreative == null) {
            return;
        }
        if (mediationExtras == null) {
            // A missing error is reported as NO_AD, so the listener always gets a non-null error
            // here.
            imageCreative.onNoAd(adError == null ? AdErrorCodes.NO_AD : adError, this);
            return;
        }
        AdStateBase adStateBase = mediationExtras.adState;
        AdContext adContext = mediationExtras.adContext;
        if (adStateBase == null) {
            if (adContext != null) {
                AdSettings adSettings = (AdSettings) this.adConfig;
                LoadParams loadParams = (LoadParams) this.loadParams;
                ResultCallback tpcfSimpleCallback = new ResultCallback(this, 28);
                MediationAdEngine mediationAdEngine = new MediationAdEngine(adContext, adSettings, loadParams, tpcfSimpleCallback, 1);
                EventHandler tpcfCallback = new EventHandler(this, 24);
                switch (1) {
                    case 0:
                        mediationAdEngine.eventHandler = tpcfCallback;
                        break;
                    default:
                        mediationAdEngine.eventHandler = tpcfCallback;
                        break;
                }
                this.engine = mediationAdEngine;
                // The engine holds the context weakly, so it does not keep the context alive after
                // the ad is gone.
                mediationAdEngine.contextRef = new WeakReference<>(this.context);
                // The listener is not called on this path; the engine instead gets callbacks bound
                // to this object before load starts.
                mediationAdEngine.load();
                return;
            }
            // Neither an ad state nor an ad context: a missing error becomes NO_CONTENT rather
            // than NO_AD.
            imageCreative.onNoAd(adError == null ? AdErrorCodes.NO_CONTENT : adError, this);
            return;
        }
        ResultCallback tpcfSimpleCallback2 = new ResultCallback(this, 28);
        StandardAdEngine createPostParser = StandardAdEngine.create(adStateBase, mediationExtras, options, tpcfSimpleCallback2);
        this.engine = createPostParser;
        // When create returns null, NO_AD is reported even if adError was set, and engine is left
        // null.
        if (createPostParser != null) {
            createPostParser.eventHandler = new EventHandler(this, 24);
            this.listener.onLoad(this);
        } else {
            this.listener.onNoAd(AdErrorCodes.NO_AD, this);
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Cleared after super.destroy, so any handleResult call that follows finds no listener and
        // does nothing.
        this.listener = null;
    }
}
