// Stand-in for Firebase Remote Config's fetch-if-cache-expired step (firebase-config is not served
// here): no server is reached, so a fetch brings nothing new. It records the fetch time and ends
// with the configs already fetched (none), so the app goes on with its defaults.
package continuations

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import fetch.ConfigContainer
import fetch.FetchHandler

class FetchContinuation(
    val fetchHandler: FetchHandler,
    val minimumFetchIntervalSeconds: Long,
    val headers: Map<String, String>,
) : Continuation<ConfigContainer?, Task<ConfigContainer?>> {
    override fun then(cached: Task<ConfigContainer?>): Task<ConfigContainer?> {
        fetchHandler.metadata.prefs.edit()
            .putLong("last_fetch_time_in_millis", System.currentTimeMillis())
            .apply()
        return Tasks.forResult(if (cached.isSuccessful) cached.result else null)
    }
}
