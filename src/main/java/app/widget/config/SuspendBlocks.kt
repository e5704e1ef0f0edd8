package app.widget.config

import kotlinx.coroutines.CoroutineScope

/**
 * The decompiled coroutine classes of this package (ReloadNotes*, StoreResolved*,
 * UpdateWidgetCoroutine) are SuspendLambdas of arity 2, the shape a `suspend CoroutineScope.() -> T`
 * block compiles to; this hands one to launch or withContext as that block.
 */
@Suppress("UNCHECKED_CAST")
internal fun Function2<*, *, *>.asBlock(): suspend CoroutineScope.() -> Unit =
    this as suspend CoroutineScope.() -> Unit
