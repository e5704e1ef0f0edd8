package app.widget.config

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Initial one-shot load dispatched from onCreate. Loads data, then runs
 * the widget update on the main thread.
 */
internal class InitialLoadTask(
    private val factory: WidgetRemoteViewsFactory,
) {
    /**
     * UpdateWidgetCoroutine runs only after loadData returns, that is, after the collected flow
     * completes or fails.
     */
    suspend fun load() {
        factory.loadData()
        withContext(
            Dispatchers.Main,
            UpdateWidgetCoroutine(factory, null).asBlock(),
        )
    }
}
