// Stand-in for Firebase Remote Config's component (RemoteConfigComponent; firebase-config is not
// served here): it holds the default app's client.
package remoteconfig

import android.content.Context

class RemoteConfigRegistry(context: Context) {
    val primaryRemoteConfigClient: RemoteConfig = RemoteConfig(context)
}
