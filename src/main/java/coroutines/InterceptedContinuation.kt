/*
 * Continuation base that stores its own coroutine context and lazily wraps itself for that
 * context's dispatcher. intercepted() looks up the interceptor once and caches either a
 * DispatchedContinuation or this object itself. releaseIntercepted() later waits for that wrapper
 * to be unclaimed, detaches it and puts a completed marker in the cache.
 */
package coroutines

import continuation.Continuation2
import dispatch.DispatchedContinuation
import dispatch.ReusableState
import dispatcher.ClaimedContinuation
import dispatcher.CoroutineDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Continuation that keeps its own context and caches its dispatched form.
 */
public abstract class InterceptedContinuation : BaseContinuation {

    /**
     * Takes the context from completion. With a null completion the stored context is null, so
     * reading context throws.
     */
    public constructor(completion: Continuation2<Any?>?) : this(completion, completion?.context)

    public constructor(
        completion: Continuation2<Any?>?,
        context: CoroutineContext?,
    ) : super(completion) {
        _context = context
    }

    private val _context: CoroutineContext?

    override val context: CoroutineContext
        get() = _context!!

    /**
     * Transient keeps the cached wrapper out of Java serialization.
     */
    @Transient
    private var intercepted: Continuation2<Any?>? = null

    /**
     * Any interceptor in the context must be a CoroutineDispatcher, or the cast throws. With no
     * interceptor, this object becomes its own intercepted form.
     */
    public fun intercepted(): Continuation2<Any?> =
        intercepted
            ?: ((context[ContinuationInterceptor] as CoroutineDispatcher?)
                ?.let { DispatchedContinuation(it, this) } ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing needs releasing when the cache is empty or holds this object itself, which
        // happens when no dispatcher was found.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!! as CoroutineDispatcher
            val dispatched = intercepted as DispatchedContinuation<*>
            // wait until no other thread holds the reusable continuation
            while (DispatchedContinuation.reusableUpdater.get(dispatched) === ReusableState.CLAIMED) {
            }
            (DispatchedContinuation.reusableUpdater.get(dispatched) as? ClaimedContinuation<*>)?.detach()
        }
        // After release the cache holds the completed marker, so a later intercepted() call
        // returns that marker instead of building a new wrapper.
        this.intercepted = CompletedContinuation
    }
}
