package app.callbacks

import kotlin.Unit
import kotlin.jvm.functions.Function1

// Cancellation handler that releases the owner's hold for the waiter's owner token.
class CancelHandlerLambda(
    val owner: mo.d_2,
    val holder: mo.c_2,
    val mode: Int
) : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        when (mode) {
            0 -> owner.f(holder.c)
            else -> {
                // Any non-zero mode stores holder.c into h for this owner before f receives the
                // same token.
                mo.d_2.h
                    .set(owner, holder.c)
                owner.f(holder.c)
            }
        }
    }
}
