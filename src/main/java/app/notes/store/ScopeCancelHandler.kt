/*
 * Handles a message left unprocessed when a scope is cancelled. An update message has its
 * completion deferred failed, using the given throwable or, when none is given, a new
 * CancellationException. Other messages are ignored.
 */
package app.notes.store

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Lambda

class ScopeCancelHandler(arity: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val message = p1 as Message
        val throwable = p2 as Throwable?
        if (message is UpdateMessage) {
            val completion = message.completion
            val cause = throwable
                ?: CancellationException(
                    "DataStore scope was cancelled before updateData could complete"
                )
            // Completing exceptionally wakes any caller awaiting this update's result with the
            // failure.
            completion.completeExceptionally(cause)
        }
        return Unit
    }

    companion object {
        /**
         * A single shared two-argument instance. It holds no state of its own, so one instance
         * serves every caller.
         */
        @JvmField
        val instance = ScopeCancelHandler(2)
    }
}
