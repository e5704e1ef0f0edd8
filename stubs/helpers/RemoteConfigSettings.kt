// Stand-in for FirebaseRemoteConfigSettings (firebase-config is not served here).
package helpers

class RemoteConfigSettings {
    var fetchTimeoutSeconds: Long = 60L
    var minimumFetchIntervalSeconds: Long = 43200L
}
