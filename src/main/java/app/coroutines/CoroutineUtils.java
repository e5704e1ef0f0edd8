/*
 * Starts a coroutine by intercepting its continuation and resuming it at once with a Unit result
 * through ContinuationRunner. If anything throws during setup or that first resume, the completion
 * continuation is resumed with the failure and the throwable is rethrown. The caller therefore
 * sees the error both through its continuation and as an exception.
 */
package app.coroutines;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutine.Continuation;
import intrinsics.CoroutineIntrinsics;
import io.ContinuationRunner;
import scope.CoroutineHandle;

public abstract class CoroutineUtils {
    public static final void startCancellable(Continuation continuation, Continuation completion) {
        try {
            Continuation intercepted = CoroutineIntrinsics.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            ContinuationRunner.run(Result.constructor_impl(Unit.INSTANCE), null, intercepted);
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            // Resuming completion before rethrowing lets a waiting coroutine finish with the error
            // rather than hang.
            completion.resumeWith(Result.constructor_impl(ResultKt.createFailure(th)));
            throw th;
        }
    }

    public static void startCancellableWithReceiver(Function2 function2, CoroutineHandle receiver, CoroutineHandle completion) {
        try {
            // The continuation is first built, without interception, from the receiver, completion
            // and lambda, then intercepted so the run goes through the context's dispatcher.
            Continuation intercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createUnintercepted(receiver, completion, function2));
            Result.Companion companion = Result.Companion;
            ContinuationRunner.run(Result.constructor_impl(Unit.INSTANCE), null, intercepted);
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            completion.resumeWith(Result.constructor_impl(ResultKt.createFailure(th)));
            throw th;
        }
    }
}
