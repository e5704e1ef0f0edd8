/*
 * Puts one value under its key, or removes the key when the value is null, then hands the
 * preferences to SettingsRepository.setPreferences for the given store.
 */
package sessions.settings

import h1.b_2
import h1.f_2

internal class PreferenceUpdater<T>(
    private val key: f_2<T>,
    private val settingsStore: SettingsRepository,
    private val value: T?
) {

    fun update(preferences: b_2) {
        if (value != null) {
            preferences.c(key, value)
        } else {
            preferences.b()
            preferences.a.remove(key)
        }
        SettingsRepository.setPreferences(settingsStore, preferences = preferences)
    }
}
