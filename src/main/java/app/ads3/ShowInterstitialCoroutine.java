/*
 * Coroutine body that shows the interstitial cached in InterstitialAds on the given activity. It
 * then attaches an InterstitialFullScreenCallback built with flag 0, where
 * ShowInterstitialAdCoroutine passes 1. create copies the captured activity, source and callback
 * into a new instance for the given continuation, and invoke runs that copy straight through.
 * Nothing suspends, so one call returns Unit.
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

public final class ShowInterstitialCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final String source;
    public final Function1 callback;

    public ShowInterstitialCoroutine(Activity activity, String source, Function1 callback, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String currentSource = source;
        Function1 currentCallback = callback;
        ShowInterstitialCoroutine coroutine = new ShowInterstitialCoroutine(activity, currentSource, currentCallback, completion);
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ShowInterstitialCoroutine) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result passed to resume is rethrown here before the cache is touched.
        ResultKt.throwOnFailure(result);
        InterstitialAd ad = InterstitialAds.INSTANCE.getInterstitialAd();
        Activity activity = this.activity;
        // With no cached interstitial nothing is shown, and the check below attaches no callback
        // either. The body still returns Unit.
        if (ad != null) {
            ad.show(activity);
        }

        // The cached ad is read again after show. The callback is attached only if an ad is
        // still cached at that point.
        InterstitialAd ad1 = InterstitialAds.INSTANCE.getInterstitialAd();
        if (ad1 != null) {
            Function1 fnc = this.callback;
            String source = this.source;
            ad1.setFullScreenContentCallback(new InterstitialFullScreenCallback(activity, source, fnc, 0));
        }

        return Unit.INSTANCE;
    }
}
