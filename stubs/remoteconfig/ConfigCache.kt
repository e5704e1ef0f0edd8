// Stand-in for Firebase Remote Config's ConfigCacheClient (firebase-config is not served here): one
// config held in memory.
package remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import fetch.ConfigContainer

class ConfigCache {
    @Volatile
    var current: ConfigContainer? = null
        private set

    fun put(container: ConfigContainer): Task<ConfigContainer> {
        current = container
        return Tasks.forResult(container)
    }

    fun get(): Task<ConfigContainer?> = Tasks.forResult(current)
}
