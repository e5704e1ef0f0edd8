package billing

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Observes the process lifecycle (registered by MyApplication). The recovered code names no
 * callback of it, so it overrides none.
 */
class AppLifecycleObserver : DefaultLifecycleObserver
