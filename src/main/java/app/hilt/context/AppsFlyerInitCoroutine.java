/*
 * A coroutine body that sets up the AppsFlyer SDK for the application and starts purchase
 * tracking. create copies the launching scope into a fresh instance, and invoke runs create and
 * then invokeSuspend. invokeSuspend never suspends: it checks that the job is still active, stores
 * the SDK singleton in MyApplication.appsFlyer, and initializes and starts it with the application
 * context. It then builds a PurchaseClient for the Google store and starts observing transactions.
 */
package app.hilt.context;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.api.PurchaseClient;
import com.appsflyer.api.Store;

import app.integration.handlers.InsetsAdsPurchaseHandler;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import srk.apps.llc.newnotepad.MyApplication;

/**
 * Continuation for AppsFlyer initializing
 */
public final class AppsFlyerInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The CoroutineScope the lambda was launched in; create sets it before invokeSuspend reads it.
     */
    public Object scope;

    public final MyApplication application;

    public AppsFlyerInitCoroutine(MyApplication application, Continuation continuation) {
        // Arity 2: the scope and the continuation.
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Continuation create(Object coroutine, Continuation continuation) {
        AppsFlyerInitCoroutine receiver = new AppsFlyerInitCoroutine(application, continuation);
        receiver.scope = coroutine;
        return receiver;
    }

    @Override
    public final Object invoke(Object coroutine, Object continuation) {
        return ((AppsFlyerInitCoroutine) create((CoroutineScope) coroutine, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any setup runs.
        ResultKt.throwOnFailure(result);

        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            // Throws CancellationException if the job has already been cancelled, so a cancelled
            // launch does no setup at all.
            JobKt.ensureActive(scope.getCoroutineContext());
            AppsFlyerLib appsFlyerInstance = MyApplication.appsFlyer = AppsFlyerLib.getInstance();

            if (appsFlyerInstance != null) {
                appsFlyerInstance.init("YOUR_APPSFLYER_DEV_KEY", null, application.getApplicationContext());
            }
            // Read back from the static field rather than the local, so start uses whatever
            // instance MyApplication holds at this point.
            AppsFlyerLib appsFlyerLib = MyApplication.appsFlyer;
            if (appsFlyerLib != null) {
                appsFlyerLib.start(application.getApplicationContext(), "YOUR_APPSFLYER_DEV_KEY", new AppsFlyerLaunchListener(application));
            }

            // Subscriptions and in-app purchases are both logged, with sandbox off, and each kind
            // has its own event data source and validation listener.
            PurchaseClient purchaseClient = new PurchaseClient.Builder(application, Store.GOOGLE)
                .logSubscriptions(true)
                .autoLogInApps(true)
                .setSandbox(false)
                .setSubscriptionPurchaseEventDataSource(new InsetsAdsPurchaseHandler(18))
                .setInAppPurchaseEventDataSource(new InsetsAdsPurchaseHandler(19))
                .setSubscriptionValidationResultListener(new SubscriptionValidationListener())
                .setInAppValidationResultListener(new InAppValidationListener())
                .build();

            purchaseClient.startObservingTransactions();
        } catch (Exception e) {
            // Cancellation is rethrown so the caller's job still sees it. Any other exception is
            // dropped: the remaining setup steps are skipped and the body still returns Unit.
            if (e instanceof CancellationException) {
                throw (CancellationException) e;
            }
        }

        return Unit.INSTANCE;
    }
}
