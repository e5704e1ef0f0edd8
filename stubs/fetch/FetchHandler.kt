// Stand-in for Firebase Remote Config's ConfigFetchHandler (firebase-config is not served here):
// it keeps the fetch metadata and the fetched configs; no server is reached (see FetchContinuation).
package fetch

import android.content.Context
import android.content.SharedPreferences
import remoteconfig.ConfigCache
import java.util.concurrent.Executor

class FetchHandler(context: Context, val executor: Executor) {
    val metadata = Metadata(
        context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE))
    val customHeaders: Map<String, String> = HashMap()
    val fetchedCache = ConfigCache()

    /** ConfigMetadataClient: fetch settings and the last fetch time, kept in preferences. */
    class Metadata(val prefs: SharedPreferences)

    companion object {
        /** Twelve hours, in seconds, as in Firebase. */
        const val DEFAULT_FETCH_INTERVAL = 43200L
    }
}
