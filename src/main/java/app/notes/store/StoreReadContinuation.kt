package app.notes.store

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2

/**
 * Suspending lambda of arity 2 (item and completion). Label 0 does the work once. Labels 1 and 2
 * mean a suspended read has since completed, so a resume just returns Unit. Being its own
 * continuation, a resume runs invokeSuspend again and hands a finished result to completion.
 */
class StoreReadContinuation(
    private val store: o0_2,
    private val completion: Continuation<Any?>?
) : Continuation<Any?>, Function2<Any?, Any?, Any?> {

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { invokeSuspend(result.getOrThrow()) }
        if (outcome.getOrNull() !== COROUTINE_SUSPENDED) {
            completion?.resumeWith(outcome)
        }
    }

    private var label: Int = 0

    private var item: Any? = null

    /**
     * Each call gets a fresh instance starting at label 0, holding the incoming value as item.
     */
    @Suppress("UNCHECKED_CAST")
    fun create(value: Any?, completion: Continuation<*>?): Continuation<Any?> {
        return StoreReadContinuation(store, completion as Continuation<Any?>?).also {
            it.item = value
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>?) as StoreReadContinuation).invokeSuspend(Unit)
    }

    fun invokeSuspend(result: Any?): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                if (item is q_2) {
                    val request = item as q_2
                    // The label is set before the call so that a resume after suspension takes
                    // branch 1 instead of repeating the read.
                    label = 1
                    // Reads again only when the current state is not already loaded data
                    if ((store.g.value as p0_2).let { value ->
                            when (value) {
                                is c_2 -> Unit
                                is m_2 -> if (value === request.a) store.f(this) else Unit
                                // For m_2, the read happens only when the current state is the
                                // very object carried by request.a (identity, not equality).
                                q0_2.a -> store.f(this)
                                is l_2 -> throw IllegalStateException("Can't read in final state.".toString())
                                else -> Unit
                            }
                        } == coroutine_suspended) {
                        return coroutine_suspended
                    }
                } else {
                    if (item is r_2) {
                        val request = item as r_2
                        label = 2
                        if (o0_2.b(store, request, this) == coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                }
                return Unit
            }

            1, 2 -> return Unit
        }
        // Reached only for a label other than 0, 1 or 2.
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
}
