/*
 * Wraps a coroutine context as a CoroutineScope whose close() cancels the context's Job, doing
 * nothing when the context has none.
 */
package coroutines.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CoroutineScopeHolder(coroutineContext: CoroutineContext) : AutoCloseable,
    CoroutineScope {

    override fun close() {
        coroutineContext[Job]?.cancel()
    }

    override val coroutineContext: CoroutineContext = coroutineContext

}
