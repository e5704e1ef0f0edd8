// Stand-in for FirebaseRemoteConfig (firebase-config is not served here): no server is reached, so
// a value comes from the activated configs (never filled here), else from the defaults it is given.
package remoteconfig

import android.content.Context
import fetch.FetchHandler
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class RemoteConfig(val context: Context) {
    val executor: Executor = Executors.newSingleThreadExecutor()
    val defaultsCache = ConfigCache()
    val activatedCache = ConfigCache()
    val fetchHandler = FetchHandler(context, executor)

    private fun value(key: String): String? =
        activatedCache.current?.configs?.optString(key, null)
            ?: defaultsCache.current?.configs?.optString(key, null)

    fun getString(key: String): String = value(key) ?: ""

    fun getLong(key: String): Long = value(key)?.toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = value(key)?.toDoubleOrNull() ?: 0.0

    fun getBoolean(key: String): Boolean = value(key).equals("true", ignoreCase = true)
}
