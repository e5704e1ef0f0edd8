/*
 * Abstract restricted-coroutine lambda on top of RestrictedCoroutine that reports a fixed
 * parameter count through FunctionBase.
 */
package coroutines

import continuation.Continuation2
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Restricted coroutine lambda with a fixed arity.
 */
public abstract class ArityLambda(
    override val arity: Int,
    completion: Continuation2<Any?>?,
) : RestrictedCoroutine(completion), FunctionBase<Any?> {

    /**
     * Without a completion this prints the lambda's rendered signature via Reflection; with one,
     * it falls back to the superclass text.
     */
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
