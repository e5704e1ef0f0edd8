/*
 * Handles the on/off switches of the settings screen. Each instance is bound to one option number
 * and, on a change, writes the matching boolean into the private preferences file named after the
 * package. For the pin lock option, turning it on may open the pin screen instead, while the other
 * options ask SettingsFragment to refresh its status texts after writing.
 */
package app.fonts

import app.encoding.AnalyticsLogger

import app.logging.DebugLog

import android.content.Context
import android.widget.CompoundButton

import com.notepad.color.note.keepnotes.onenote.R

import app.cache2.BundleFactory
import app.helpers.getBooleanPref

import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.settings.SettingsFragment

// option 0: pin lock, 1: add new notes to bottom, otherwise: move deleted notes to trash.
class PreferenceToggleListener(
    private val fragment: SettingsFragment,
    private val option: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * requireContext() throws when the fragment is detached, so this must only run while
     * SettingsFragment is attached. apply() updates the in-memory preferences at once and writes
     * to disk later, so updateStatusTexts already reads the new value.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (option) {
            0 -> if (isChecked) {
                // Turning the lock on sets pincodeactivated only when a pin already exists;
                // otherwise this branch stores nothing and goes to the pin screen.
                if (getBooleanPref(fragment.requireContext(), 0, "pincodeavailable", false)) {
                    fragment.requireContext().getSharedPreferences(fragment.requireContext().packageName, Context.MODE_PRIVATE).edit()
                        .putBoolean("pincodeactivated", true).apply()
                    MainActivity.canReadExtras = false
                } else {
                    // No pin set yet: open the pin screen to create one.
                    val args = BundleFactory.bundleOf("fromsettings" to true)
                    // The action is defined from nav_settings, so navigation happens only from
                    // there; a second toggle after navigation has begun does nothing instead of
                    // throwing.
                    if (DebugLog.findNavController(fragment).currentDestination?.id == R.id.nav_settings) {
                        DebugLog.findNavController(fragment)
                            .navigate(R.id.settings_to_pinLockFragment, args, null)
                    }
                }
            } else {
                fragment.requireContext().getSharedPreferences(fragment.requireContext().packageName, Context.MODE_PRIVATE).edit()
                    .putBoolean("pincodeactivated", false).apply()
                MainActivity.canReadExtras = false
            }

            1 -> if (isChecked) {
                fragment.requireContext().getSharedPreferences(fragment.requireContext().packageName, Context.MODE_PRIVATE).edit().putBoolean("addtobottom", true).apply()
                fragment.updateStatusTexts()
            } else {
                fragment.requireContext().getSharedPreferences(fragment.requireContext().packageName, Context.MODE_PRIVATE).edit()
                    .putBoolean("addtobottom", false).apply()
                fragment.updateStatusTexts()
            }

            else -> if (isChecked) {
                // Any option other than 0 and 1 lands here, so 2 and 5 both toggle trashenabled;
                // the analytics event is logged before the write.
                AnalyticsLogger.logEvent("settings_move_to_trash_on")
                fragment.requireContext().getSharedPreferences(fragment.requireContext().packageName, Context.MODE_PRIVATE).edit()
                    .putBoolean("trashenabled", true).apply()
                fragment.updateStatusTexts()
            } else {
                AnalyticsLogger.logEvent("settings_move_to_trash_off")
                fragment.requireContext().getSharedPreferences(fragment.requireContext().packageName, Context.MODE_PRIVATE).edit()
                    .putBoolean("trashenabled", false).apply()
                fragment.updateStatusTexts()
            }
        }
    }
}
