/*
 * Runs the button actions of dialogs opened from SettingsFragment, with the index passed in
 * choosing the action. Index 0 closes the dialog. Index 1 cancels the font picker by clearing
 * every selection flag in fragment.fontAdapter. Any other index confirms the font picker: it shows
 * an interstitial, then compares fragment.selectedFontIndex with the saved font family. Both
 * fields must be set up before the dialog is shown, as SettingsItemAction does.
 */
package app.fonts

import android.app.AlertDialog
import app.ads3.InterstitialAds
import app.notes2.FontData
import app.playback.PlaybackSupport
import com.notepad.color.note.keepnotes.onenote.R
import app.logging.DebugLog
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.settings.SettingsFragment

class SettingsDialogClickAction(val fragmentreff: SettingsFragment, val dialog: AlertDialog, val index : Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                // Dismissal is skipped once the fragment is detached, so the click does nothing
                // then.
                if (!fragmentreff.isDetached) {
                    dialog.dismiss()
                }
            }
            1 -> {
                val allfont: List<FontData> = fragmentreff.fontAdapter.fonts
                for (fontData: FontData in allfont) {
                    if (fontData.isSelected) {
                        fontData.isSelected = false
                    }
                }
                dialog.dismiss()
            }
            else -> {
                fragmentreff.requireActivity().let {
                    // The interstitial is requested before the comparison, so it appears whether
                    // or not the font changed.
                    InterstitialAds.showDefaultInterstitial(it, ImpressionLogger)
                }
                // The font is stored only on a change. For example, a picked 4 against a saved 2
                // writes 4 under fontfamily. A picked 2 against a saved 2 just dismisses.
                if (fragmentreff.selectedFontIndex != PlaybackSupport.getFontFamily(fragmentreff.requireContext())) {
                    val sharedPref = fragmentreff.requireContext()
                    val editor = sharedPref.getSharedPreferences(
                        sharedPref.packageName,
                        0
                    ).edit()
                    editor.putInt("fontfamily",fragmentreff.selectedFontIndex)
                    editor.apply()
                    dialog.dismiss()
                    // The activity is recreated only while settings is the current destination,
                    // and userExit is set first.
                    if (DebugLog.findNavController(fragmentreff).currentDestination?.id == R.id.nav_settings) {
                        MainActivity.userExit = true
                        fragmentreff.requireActivity().recreate()
                    }
                } else {
                    dialog.dismiss()
                }
            }
        }

    }

}
