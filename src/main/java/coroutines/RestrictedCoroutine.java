/*
 * A base for continuations with restricted suspension, which may only run with no coroutine
 * context.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import continuation.Continuation2;

import org.jetbrains.annotations.NotNull;

public abstract class RestrictedCoroutine extends AbstractContinuation {
    public RestrictedCoroutine(Continuation2 completion) {
        super(completion);
        // A null completion is allowed. A completion with any non-empty context, such as one that
        // has a dispatcher, throws IllegalArgumentException at construction.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    @NotNull
    public CoroutineContext getContext() {
        // Always the empty context, which matches the constructor's check.
        return EmptyCoroutineContext.INSTANCE;
    }
}
