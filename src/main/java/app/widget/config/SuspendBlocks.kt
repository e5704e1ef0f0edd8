package app.widget.config

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * The decompiled coroutine classes of this package (ReloadNotes*, StoreResolved*,
 * UpdateWidgetCoroutine) are SuspendLambdas of arity 2, the shape a `suspend CoroutineScope.() -> T`
 * block compiles to; this hands one to launch or withContext as that block.
 */
@Suppress("UNCHECKED_CAST")
internal fun Function2<*, *, *>.asBlock(): suspend CoroutineScope.() -> Unit =
    this as suspend CoroutineScope.() -> Unit

/**
 * FlowCatchHandler is a SuspendLambda of arity 3, the shape of a flow's `catch` action
 * (`suspend FlowCollector<T>.(Throwable) -> Unit`); this hands it to catch as that action.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> FlowCatchHandler.asCatchAction(): suspend FlowCollector<T>.(Throwable) -> Unit =
    this as suspend FlowCollector<T>.(Throwable) -> Unit
