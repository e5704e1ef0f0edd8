package sessions.settings

import ad.d_2
import android.content.Context
import com.bumptech.glide.c_2
import app.producers.a_2
import h1.b_2
import kotlin.coroutines.CoroutineContext
import md.i0_2
import md.v_2
import components.executors.h_2

internal class SessionSettings(
    firebaseApp: h_2,
    blockingDispatcher: CoroutineContext,
    backgroundDispatcher: CoroutineContext,
    firebaseInstallationsApi: d_2,
) {

    private val localSettings: SettingsSource
    private val remoteSettings: SettingsSource

    /**
     * The sampling rate, taken from [localSettings] or else from [remoteSettings].
     *
     * It will fall in the range [[0.0, 1.0]]. If none of the settings providers contains a proper
     * value, 1.0 will be used.
     */
    val samplingRate: Double
        get() = localSettings.samplingRate
            ?.takeIf { it in 0.0..1.0 }
            ?: remoteSettings.samplingRate
            ?.takeIf { it in 0.0..1.0 }
            ?: 1.0

    init {
        firebaseApp.a()
        val appContext = firebaseApp.a
        val transportOptions = i0_2.a(firebaseApp)

        localSettings = LocalSettings(context = appContext)
        // The same transport options go to both the remote source and its fetcher. The store is
        // the shared settingsDataStore of the app context.
        remoteSettings = RemoteSettings(
            backgroundDispatcher,
            firebaseInstallationsApi,
            transportOptions,
            SettingsFetcher(transportOptions, blockingDispatcher),
            appContext.settingsDataStore
        )
    }

    companion object {
        val Context.settingsDataStore by c_2.Z(
            v_2.b,
            // A corrupted store is replaced with empty preferences.
            a_2 { _ -> b_2(LinkedHashMap(), true) }
        )
    }

    /**
     * Local settings update first. If that call throws, the remote update never runs.
     */
    suspend fun updateSettings() {
        localSettings.updateSettings()
        remoteSettings.updateSettings()
    }
}
