// Stand-in for FirebaseApp's app registry (firebase-config and its component wiring are not served
// here): init registers the default app for a context; get(Class) gives that app's components.
package registry

import android.content.Context
import remoteconfig.RemoteConfigRegistry

class AppRegistry private constructor(val context: Context) {
    private val components = HashMap<Class<*>, Any>()

    /** The one component the app asks for is the remote config registry, made on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<T>): T = synchronized(components) {
        components.getOrPut(type) {
            when (type) {
                RemoteConfigRegistry::class.java -> RemoteConfigRegistry(context)
                else -> throw IllegalArgumentException("No component $type")
            }
        } as T
    }

    companion object {
        const val DEFAULT_APP_NAME = "[DEFAULT]"

        @JvmField
        val lock = Any()

        @JvmField
        val apps = HashMap<String, AppRegistry>()

        /** Registers the default app once; later calls return it. */
        @JvmStatic
        fun init(context: Context): AppRegistry = synchronized(lock) {
            apps.getOrPut(DEFAULT_APP_NAME) { AppRegistry(context.applicationContext ?: context) }
        }

        @JvmStatic
        fun getInstance(): AppRegistry = synchronized(lock) {
            apps[DEFAULT_APP_NAME]
                ?: throw IllegalStateException("Default app is not initialized: call init(context) first")
        }
    }
}
