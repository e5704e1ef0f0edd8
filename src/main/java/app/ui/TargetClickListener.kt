package app.ui

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import app.encoding.AnalyticsLogger
import app.logging.DebugLog
import com.notepad.color.note.keepnotes.onenote.R

/**
 * One click listener for several small app clicks; code picks what the click does on target.
 * 18: home's search icon (target is the home fragment) opens the search screen. 20: target is a
 * dialog, which the click dismisses.
 */
class TargetClickListener(private val target: Any?, private val code: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (code) {
            18 -> {
                val fragment = target as Fragment
                AnalyticsLogger.logEvent("note_search_initiated")
                // Navigates only while home is current, so a second quick tap after leaving is
                // ignored.
                val navController = DebugLog.navController(fragment)
                if (navController.currentDestination?.id == R.id.nav_home) {
                    navController.navigate(R.id.action_nav_home_to_searchFragment, null, null)
                }
            }
            else -> (target as Dialog?)?.dismiss()
        }
    }
}
