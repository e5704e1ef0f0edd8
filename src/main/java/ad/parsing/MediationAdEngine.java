/*
 * Loads mediated ads in one of three formats chosen by mode: 0 interstitial, 1 rewarded, and any
 * other value banner. The AdBannerView constructor always uses 2. prepare keeps a weak reference
 * to the host view's context and calls startLoading. createAdapter, isAdapterOfType and loadAd
 * choose and drive the adapter class for the mode, and load results come back through
 * AdLoadListener. Failures go to the host listener, or in banner mode to the handler given to
 * setAdCallback; show and destroy work on the adapter held by the base class.
 */
package ad.parsing;

import android.content.Context;
import android.text.TextUtils;

import ad.parsing.callbacks.AdCallbacks;
import ad.parsing.extras.AdRequestExtras;
import ad.parsing.mediation.MediationAdapter;
import ad.parsing.mediation.MediationBannerAdapter;
import ad.parsing.mediation.MediationInterstitialAdapter;
import ad.parsing.mediation.MediationRewardedAdapter;
import ad.parsing.request.MediationAdRequest;
import ads.AdBannerView;
import ads.AdSize2;
import app.ui.util.AdContext;
import components.executors.DebugLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class MediationAdEngine extends AdEngineBase implements AdLifecycle, AdEngineCallbacks {

  /**
   * Holds an AdBannerView or an AdEngineListener, depending on the constructor. Banner-mode code
   * casts it to AdBannerView, and the fullscreen paths cast it to AdEngineListener.
   */
  public final Object host;
  /**
   * Holds the handler stored by setAdCallback. Only banner-mode load failures read it, and it
   * stays null until set.
   */
  public Object ad;
  public final int mode;

  public MediationAdEngine(AdBannerView host, AdContext contextProvider, AdSettings settingsProvider, AdCallbacks callbacks) {
    super(contextProvider, settingsProvider, callbacks);
    this.mode = 2;
    this.host = host;
  }

  public MediationAdEngine(AdContext contextProvider, AdSettings settingsProvider, AdCallbacks callbacks, AdEngineListener viewListener, int mode) {
    super(contextProvider, settingsProvider, callbacks);
    this.mode = mode;
    this.host = viewListener;
  }

  /**
   * These lifecycle calls do nothing in this engine.
   */
  @Override
  public void pause() {
  }

  @Override
  public void resume() {
  }

  @Override
  public void start() {
  }

  @Override
  public void stop() {
  }

  @Override
  public void prepare() {
    // Casts host to AdBannerView, so it matches the banner constructor. The weak reference does
    // not keep the view's context from being garbage collected.
    contextRef = new WeakReference<>(((AdBannerView)host).getContext());
    startLoading();
  }

  @Override
  public MediationAdapter createAdapter() {
    // Modes 0 and 1 give interstitial and rewarded adapters, and every other mode gives a banner
    // adapter, the same mapping that isAdapterOfType and loadAd use.
    int i = mode;
    if (i == 0) {
      return new MediationInterstitialAdapter();
    } else if (i == 1) {
      return new MediationRewardedAdapter();
    } else {
      return new MediationBannerAdapter();
    }
  }

  @Override
  public boolean isAdapterOfType(MediationAdapter adapter) {
    int i = mode;
    if (i == 0) {
      return adapter instanceof MediationInterstitialAdapter;
    } else if (i == 1) {
      return adapter instanceof MediationRewardedAdapter;
    } else {
      return adapter instanceof MediationBannerAdapter;
    }
  }

  @Override
  public void loadAd(MediationAdapter adapter, AdRequestParams request, Context context) {
    var dataMap = request.serverParams;
    int i = mode;
    var settings = this.settings;
    if (i == 0) {
      var a = (MediationInterstitialAdapter)adapter;
      // Every format builds the same request: placement id, payload, a new HashMap copy of the
      // server params, and age and gender from the custom params.
      var params = new MediationAdRequest(
          request.placementId,
          request.payload,
          new HashMap<>(dataMap),
          settings.customParams.getAge(),
          settings.customParams.getGender(),
          new AdRequestExtras());
      if (!TextUtils.isEmpty(callbacks)) {
        settings.setCallbacks(callbacks);
      }
      if (a instanceof MediationInterstitialAdapter) {
        var b1 = request.extras;
        // Extras are attached only when they match this format's extras type; otherwise the
        // adapter's extras field is left unchanged.
        if (b1 instanceof MediationExtras b2) {
          a.extras = b2;
        }
      }
      // Errors thrown while starting the load are only logged; this path does not call
      // notifyLoadFailed.
      try {
        a.load(params, new AdLoadListener(5, this, request), context);
      } catch (Throwable t) {
        DebugLogger.log(null, "MediationInterstitialAdEngine: Error - " + t);
      }
    } else if (i == 1) {
      var a = (MediationRewardedAdapter)adapter;
      var params = new MediationAdRequest(
          request.placementId,
          request.payload,
          new HashMap<>(dataMap),
          settings.customParams.getAge(),
          settings.customParams.getGender(),
          new AdRequestExtras());
      if (!TextUtils.isEmpty(callbacks)) {
        settings.setCallbacks(callbacks);
      }
      if (a instanceof MediationRewardedAdapter) {
        var b1 = request.extras;
        if (b1 instanceof MediationExtras b2) {
          a.extras = b2;
        }
      }
      try {
        a.load(params, new AdLoadListener(11, this, request), context);
      } catch (Throwable t) {
        DebugLogger.log(null, "MediationRewardedAdEngine: Error - " + t);
      }
    } else {
      var a = (MediationBannerAdapter)adapter;
      var params = new MediationAdRequest(
          request.placementId,
          request.payload,
          new HashMap<>(dataMap),
          settings.customParams.getAge(),
          settings.customParams.getGender(),
          new AdRequestExtras());
      if (!TextUtils.isEmpty(callbacks)) {
        settings.setCallbacks(callbacks);
      }
      if (a instanceof MediationBannerAdapter) {
        var b1 = request.extras;
        if (b1 instanceof BannerExtras) {
          a.extras = (BannerExtras)b1;
        }
      }
      try {
        // Banner loads also pass the host view's size to the adapter.
        a.load(params, ((AdBannerView)host).getSize(), new AdLoadListener(0, this, request), context);
      } catch (Throwable t) {
        DebugLogger.log(null, "MediationStandardAdEngine: Error - " + t);
      }
    }
  }

  @Override
  public void notifyLoadFailed() {
    int i = mode;
    Object a = host;
    if (i == 0) {
      ((AdEngineListener)a).onNoAd(AdErrorCodes.NO_AD);
    } else if (i == 1) {
      ((AdEngineListener)a).onNoAd(AdErrorCodes.NO_AD);
    } else {
      // Banner mode reports to the handler from setAdCallback. If none was set, the failure is
      // dropped.
      var handler = (AdRequestHandler)ad;
      if (handler != null) {
        handler.onNoAd(AdErrorCodes.NO_AD);
      }
    }
  }

  @Override
  public void destroy() {
    int i = mode;
    var a = adapter;
    if (i == 0) {
      if (a == null) {
        DebugLogger.log(null, "MediationInterstitialAdEngine: Error - can't destroy ad, adapter is not set");
      } else {
        try {
          var a2 = (MediationInterstitialAdapter) a;
          a2.destroy();
        } catch (Throwable t) {
          DebugLogger.log(null, "MediationInterstitialAdEngine: Error - " + t);
        }
        // The adapter reference is cleared even when its destroy threw, because the reset comes
        // after the catch.
        this.adapter = null;
      }
    } else if (i == 1) {
      if (a == null) {
        DebugLogger.log(null, "MediationRewardedAdEngine: Error - can't destroy ad, adapter is not set");
      } else {
        try {
          var a2 = (MediationRewardedAdapter) a;
          a2.destroy();
        } catch (Throwable t) {
          DebugLogger.log(null, "MediationRewardedAdEngine: Error - " + t);
        }
        this.adapter = null;
      }
    } else {
      // With no adapter, destroy only logs and releases nothing.
      if (a == null) {
        DebugLogger.log(null, "MediationStandardAdEngine: Error - can't destroy ad, adapter is not set");
      } else {
        var engineView = (AdBannerView)host;
        // Banner mode removes the host's child views before destroying the adapter.
        engineView.removeAllViews();
        try {
          var a2 = (MediationBannerAdapter) a;
          a2.destroy();
        } catch (Throwable t) {
          DebugLogger.log(null, "MediationStandardAdEngine: Error - " + t);
        }
        this.adapter = null;
      }
    }
  }

  @Override
  public void show(Context context) {
    int i = mode;
    var a = adapter;
    // Mode 0 uses the interstitial adapter; any other mode takes the rewarded branch.
    if (i == 0) {
      if (a == null) {
        ((AdEngineListener)host).onShowFailed();
        DebugLogger.log(null, "MediationInterstitialAdEngine: Error - can't show ad, adapter is not set");
      } else {
        try {
          var a2 = (MediationInterstitialAdapter)a;
          var b = a2.fullscreenAd;
          // A missing fullscreen ad returns without calling onShowFailed. A missing adapter or a
          // thrown error does call onShowFailed.
          if (b == null) {
            return;
          }
          b.show();
        } catch (Throwable t) {
          ((AdEngineListener)host).onShowFailed();
          DebugLogger.log(null, "MediationInterstitialAdEngine: Error - " + t);
        }
      }
    } else {
      if (a == null) {
        ((AdEngineListener)host).onShowFailed();
        DebugLogger.log(null, "MediationRewardedAdEngine: Error - can't show ad, adapter is not set");
      } else {
        try {
          var a2 = (MediationRewardedAdapter)a;
          var b = a2.fullscreenAd;
          if (b == null) {
            return;
          }
          b.show();
        } catch (Throwable t) {
          ((AdEngineListener)host).onShowFailed();
          DebugLogger.log(null, "MediationRewardedAdEngine: Error - " + t);
        }
      }
    }
  }

  @Override
  public void onBannerSize(AdSize2 size) {
  }

  /**
   * Stores the handler that notifyLoadFailed reports to in banner mode.
   */
  @Override
  public void setAdCallback(AdRequestHandler request) {
    ad = request;
  }
}
