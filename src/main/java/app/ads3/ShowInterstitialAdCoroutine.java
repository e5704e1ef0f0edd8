/*
 * Coroutine body that shows the interstitial cached in InterstitialAds on the given activity. It
 * then attaches an InterstitialFullScreenCallback built from the source string, the callback
 * function and the flag 1. create copies the captured activity, source and callback into a new
 * instance bound to the given continuation, and invoke runs that copy at once. The body has no
 * suspension point, so it returns Unit in one call.
 */
package app.ads3;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShowInterstitialAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final String source;
    public final Function1 callback;

    public ShowInterstitialAdCoroutine(Activity activity, String source, Function1 callback, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String currentSource = source;
        Function1 currentCallback = callback;
        ShowInterstitialAdCoroutine coroutine = new ShowInterstitialAdCoroutine(activity, currentSource, currentCallback, completion);
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ShowInterstitialAdCoroutine) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure result, before any ad work is done.
        ResultKt.throwOnFailure(result);
        InterstitialAd ad = InterstitialAds.INSTANCE.getInterstitialAd();
        Activity activity = this.activity;
        if (ad != null) {
            ad.show(activity);
        }

        // The cache is read again after show. The callback is set only on an ad still cached at
        // that point, and it is set after show rather than before.
        InterstitialAd ad1 = InterstitialAds.INSTANCE.getInterstitialAd();
        if (ad1 != null) {
            Function1 fnc = this.callback;
            String source = this.source;
            InterstitialFullScreenCallback fullscreen = new InterstitialFullScreenCallback(activity, source, fnc, 1);
            ad1.setFullScreenContentCallback(fullscreen);
        }

        return Unit.INSTANCE;
    }
}
