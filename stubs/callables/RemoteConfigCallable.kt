// Stand-in for Firebase Remote Config's setConfigSettings callable (firebase-config is not served
// here); kind 4 stores the settings in the fetch metadata, the only kind the app uses.
package callables

import helpers.RemoteConfigSettings
import remoteconfig.RemoteConfig
import java.util.concurrent.Callable

class RemoteConfigCallable(
    val kind: Int,
    val client: RemoteConfig,
    val settings: RemoteConfigSettings,
) : Callable<Void?> {
    override fun call(): Void? {
        client.fetchHandler.metadata.prefs.edit()
            .putLong("fetch_timeout_in_seconds", settings.fetchTimeoutSeconds)
            .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalSeconds)
            .commit()
        return null
    }
}
