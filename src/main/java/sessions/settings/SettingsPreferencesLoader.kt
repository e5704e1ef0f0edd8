/*
 * Reads the store's data, passes it through u1_2.w, copies the resulting key-value map into a new
 * b_2 and installs that copy through setPreferences, so later edits leave the original map
 * unchanged.
 */
package sessions.settings

import h1.b_2
import h1.h_2
import jc.u1_2
import java.util.Collections

internal class SettingsPreferencesLoader(private val settingsStore: SettingsRepository) {

    suspend fun load() {
        val data = settingsStore.dataStore.getData()
        val preferences = u1_2.w(data) as h_2
        val dataStoreKeyValueMap = Collections.unmodifiableMap((preferences as b_2).a)
        val newPreferences = dataStoreKeyValueMap.toMutableMap().let { b_2(it, true) }
        SettingsRepository.setPreferences(settingsStore, preferences = newPreferences)
    }
}
