/*
 * Starts the app's process-wide services when the Application is created, and loads Firebase
 * Remote Config defaults and a first fetch. onCreate runs in a fixed order: app-open ads for
 * non-premium users, AppsFlyer setup in the main process only, billing, night mode from
 * preferences, push and storage setup, then the registry, remote config, delayed init runnables,
 * topic subscription and a process lifecycle observer. loadRemoteConfig needs AppRegistry to hold
 * at least one app. It applies fetch settings, parses the bundled defaults XML into the defaults
 * cache and chains a fetch whose success goes to DispatchLambda. Several steps sit in try blocks
 * that print or drop exceptions, so a failure there does not stop startup.
 */
package srk.apps.llc.newnotepad

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.tasks.Tasks
import com.notepad.color.note.keepnotes.onenote.R
import app.hilt.context.InjectableApplication
import app.hilt.context.ApplicationInitRunnable
import app.hilt.context.AppsFlyerInitCoroutine
import app.billing2.AppConstants
import app.billing2.BillingManager
import billing.AppLifecycleObserver
import app.ads3.AppOpenManager
import androidx.appcompat.app.AppCompatDelegate
import app.push.OneSignalProvider
import storage.ContextInitializer
import app.navigation.DispatchLambda
import listeners.SuccessListener
import registry.AppRegistry
import remoteconfig.RemoteConfigRegistry
import remoteconfig.RemoteConfig
import app.helpers.getBooleanPref
import helpers.RemoteConfigSettings
import callables.RemoteConfigCallable
import fetch.ConfigContainer
import fetch.FetchHandler
import com.google.firebase.concurrent.FirebaseExecutors
import continuations.FetchContinuation
import continuations.TaskContinuation
import app.widget.config.asBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messaging.TopicSubscription
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class MyApplication : InjectableApplication() {
    @JvmField
    val appsFlyerName: String = "AppFlyer"

    companion object {
        @JvmField
        var themeMode: Int = -1

        @JvmField
        var appsFlyer: AppsFlyerLib? = null
    }

    /**
     * Returns at once when AppRegistry has no apps. Otherwise the XML parsing runs on the calling
     * thread, while the settings, the cache write and the fetch are started as Tasks that this
     * method does not wait for.
     */
    fun loadRemoteConfig() {
        // Copying the values under AppRegistry.lock gives a snapshot, so the emptiness check
        // cannot see the map change while it is read.
        val apps = synchronized(AppRegistry.lock) { ArrayList(AppRegistry.apps.values) }
        if (apps.isNotEmpty()) {
            val primaryRemoteConfigClient: RemoteConfig = AppRegistry.getInstance().get(
                RemoteConfigRegistry::class.java).primaryRemoteConfigClient
            val settings = RemoteConfigSettings()
            settings.fetchTimeoutSeconds = 60L
            settings.minimumFetchIntervalSeconds = 3L
            // Settings of a 60-second fetch timeout and a 3-second minimum fetch interval go
            // through RemoteConfigCallable on the client's executor; the returned task is dropped,
            // so nothing below waits for it.
            Tasks.call(primaryRemoteConfigClient.executor, RemoteConfigCallable(4, primaryRemoteConfigClient, settings))

            // Read the bundled key/value defaults from res/xml/remote_config_default.xml
            val context = primaryRemoteConfigClient.context
            // Filled one entry at a time; a key that appears twice keeps its last value.
            val defaults = HashMap<String, String>()
            try {
                val resources = context.resources
                // With no resources the map stays empty, and an empty defaults container is still
                // built and cached below.
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.")
                } else {
                    val xml = resources.getXml(R.xml.remote_config_default)
                    var eventType = xml.eventType
                    var tagName: String? = null
                    var key: String? = null
                    var value: String? = null
                    // Tracks the open tag in tagName and fills key and value from TEXT events. For
                    // an entry holding key a and value b, the text under key sets key = "a", the
                    // text under value sets value = "b", and the entry's end tag stores
                    // defaults["a"] = "b".
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            tagName = xml.name
                        } else if (eventType == XmlPullParser.END_TAG) {
                            // An entry missing its key or value is logged and dropped; both are
                            // reset either way so one entry's text cannot carry into the next.
                            if (xml.name == "entry") {
                                if (key != null && value != null) {
                                    defaults[key] = value
                                } else {
                                    Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.")
                                }
                                key = null
                                value = null
                            }
                            // Cleared at every end tag, so text after a closing tag is not taken
                            // as a key or value.
                            tagName = null
                        } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                            // Text inside any tag other than key or value is only logged.
                            when (tagName) {
                                "key" -> key = xml.text
                                "value" -> value = xml.text
                                else -> Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.")
                            }
                        }
                        eventType = xml.next()
                    }
                }
            } catch (e: XmlPullParserException) {
                // A parse or read error ends the loop but not the method; entries gathered before
                // it still become defaults.
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            } catch (e: IOException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            }

            // Null when the map cannot become JSON, in which case the defaults cache is left
            // untouched.
            val defaultsContainer: ConfigContainer? = try {
                val builder = ConfigContainer.newBuilder()
                builder.configs = JSONObject(defaults)
                builder.build()
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                Tasks.forResult<Any?>(null)
                null
            }
            if (defaultsContainer != null) {
                // TaskContinuation(4) runs through the direct executor, only after the put
                // succeeds.
                primaryRemoteConfigClient.defaultsCache.put(defaultsContainer)
                    .onSuccessTask(FirebaseExecutors.directExecutor(), TaskContinuation(4))
            }

            val fetchHandler = primaryRemoteConfigClient.fetchHandler
            val metadata = fetchHandler.metadata
            // Uses the interval last stored in the fetch metadata preferences, or
            // FetchHandler.DEFAULT_FETCH_INTERVAL when none is stored.
            val minimumFetchInterval = metadata.prefs.getLong("minimum_fetch_interval_in_seconds",
                FetchHandler.DEFAULT_FETCH_INTERVAL)
            // A copy, so adding the fetch-type header leaves the handler's own customHeaders
            // unchanged.
            val headers = HashMap(fetchHandler.customHeaders)
            headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
            val cachedConfigs = fetchHandler.fetchedCache.get()
            // The fetch waits for the fetched-cache read, runs FetchContinuation on the handler's
            // executor, then runs TaskContinuation(5) only on success.
            val fetchTask = cachedConfigs
                .continueWithTask(fetchHandler.executor, FetchContinuation(fetchHandler, minimumFetchInterval, headers))
                .onSuccessTask(FirebaseExecutors.directExecutor(), TaskContinuation(5))
            // The listener fires only when the whole chain succeeds; a failure anywhere in it
            // reaches no handler here.
            fetchTask.addOnSuccessListener(SuccessListener(1, DispatchLambda(23, primaryRemoteConfigClient, this)))
        }
    }
    override fun onCreate() {
        super.onCreate()
        // App-open ads are set up unless the IsPremiumPurchased preference is true; with no stored
        // value it reads false, so they are set up.
        if (!getBooleanPref(applicationContext, 0, "IsPremiumPurchased", false)) {
            AppOpenManager(this)
        }
        // Start AppsFlyer only in the main process
        try{
            // Application.getProcessName exists only from API 28, so older versions look for this
            // pid among the running processes. Any exception in the lookup is dropped, and startup
            // goes on without AppsFlyer.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                val pID = android.os.Process.myPid()
                val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val procInfos = activityManager.runningAppProcesses
                for (i in procInfos.indices) {
                    if (procInfos[i].pid == pID) {
                        // Matching the package name means this is the main process; the app's
                        // other processes have different names and skip AppsFlyer. The init
                        // coroutine runs on Dispatchers.IO.
                        if (procInfos[i].processName == packageName) {
                            AppConstants.scope.launch(Dispatchers.IO + AppConstants.coroutineContext,
                                block = AppsFlyerInitCoroutine(this, null).asBlock())

                        }
                    }
                }
            } else {
                if (getProcessName().toString() == packageName) {
                    AppConstants.scope.launch(Dispatchers.IO + AppConstants.coroutineContext,
                        block = AppsFlyerInitCoroutine(this, null).asBlock())

                }
            }}catch (_: Exception) {

        }
        try {
            // A billing setup failure is printed and ignored so the rest of onCreate still runs.
            BillingManager.setUpConnection(applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val prefs: SharedPreferences = getSharedPreferences(packageName, MODE_PRIVATE)
        // Read from preferences named after the package; with no stored value the app starts in
        // light mode.
        val isNightMode = prefs.getBoolean("darkmode", false)

        if (!isNightMode) {
            // 1 is AppCompatDelegate.MODE_NIGHT_NO and 2 below is MODE_NIGHT_YES, so the stored
            // flag decides the mode regardless of the system dark setting.
            AppCompatDelegate.setDefaultNightMode(1)
        } else {
            AppCompatDelegate.setDefaultNightMode(2)
        }
        OneSignalProvider.getInstance().initWithContext(this, "YOUR_ONESIGNAL_APP_ID")
        ContextInitializer(applicationContext, 29)
        try{
            AppRegistry.init(this)
            // Called after AppRegistry.init, since it reads the registry and does nothing while
            // AppRegistry.apps is empty.
            loadRemoteConfig()
            // Both runnables run later on the main thread, 2000 ms and 5000 ms after being posted,
            // so neither runs inside onCreate.
            Handler(Looper.getMainLooper()).postDelayed(ApplicationInitRunnable(this, 0), 2000)
            Handler(Looper.getMainLooper()).postDelayed(ApplicationInitRunnable(this, 1), 5000)
            // Constructed and invoked at once through its invoke operator.
            TopicSubscription(this, "com.notepad.color.note.keepnotes.onenote", null)()
            // ProcessLifecycleOwner reports the whole process moving between foreground and
            // background, not single activities.
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
        }catch (e:Exception)
        {
            // An exception here skips every later step of this block; for example, if
            // AppRegistry.init throws, loadRemoteConfig never runs.
            e.printStackTrace()
        }

    }
}
