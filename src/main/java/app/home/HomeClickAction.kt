/*
 * Dispatches home screen clicks by an integer mode. Modes 0 to 4 pass their number to the
 * fragment's FAB navigation. Modes 5, 6 and 9 log an event and navigate away from home. Mode 7
 * opens a date picker, and mode 8 returns the navigation controller. Any other mode locks the
 * MainActivity drawer, then searches like mode 9. invoke returns Any so mode 8 can return the
 * controller while all other modes return Unit.
 */
package app.home

import app.encoding.AnalyticsLogger
import com.google.android.material.datepicker.MaterialDatePicker
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.home.HomeFragment
import app.logging.DebugLog

/**
 * Mode 8 returns the nav controller; the other modes run a home screen action.
 */
class HomeClickAction(
    val fragment: HomeFragment,
    val mode: Int
) : Function0<Any> {

    override operator fun invoke(): Any {
        // Mode 8 must be checked here. performAction has no branch for it, so it would fall into
        // the else branch.
        if (mode == 8) {
            return DebugLog.navController(fragment)
        }
        performAction()
        return Unit
    }

    fun performAction() {
        when (mode) {
            0 -> {
                fragment.navigateFromFab(0)
            }
            1 -> {
                fragment.navigateFromFab(1)
            }
            2 -> {
                fragment.navigateFromFab(2)
            }
            3 -> {
                fragment.navigateFromFab(3)
            }
            4 -> {
                fragment.navigateFromFab(4)
            }
            5 -> {
                AnalyticsLogger.logEvent("write_note_click")
                // Navigation runs only while the current destination is nav_home. A second tap
                // after home has already been left does nothing.
                if (DebugLog.navController(fragment).currentDestination?.id == R.id.nav_home) {
                    DebugLog.navController(fragment).navigate(R.id.action_nav_home_to_createCategory, null, null)
                }
            }
            6 -> {
                AnalyticsLogger.logEvent("settings_icon_clicked")
                if (DebugLog.navController(fragment).currentDestination?.id == R.id.nav_home) {
                    DebugLog.navController(fragment).navigate(R.id.home_to_settings, null, null)
                }
            }
            7 -> {
                AnalyticsLogger.logEvent("note_calender_click")
                val datePicker = MaterialDatePicker.Builder.datePicker()
                    .setTheme(R.style.ThemeOverlay_App_DatePicker)
                    .build()
                // The picker's positive button delivers the chosen day as UTC epoch milliseconds
                // (a Long). HomeDataCallback in mode 1 turns that value into a date string.
                val callback = HomeDataCallback(fragment, 1)
                datePicker.addOnPositiveButtonClickListener { callback(it) }
                datePicker.show(fragment.parentFragmentManager, "DatePicker")
            }
            9 -> {
                AnalyticsLogger.logEvent("note_search_initiated")
                if (DebugLog.navController(fragment).currentDestination?.id == R.id.nav_home) {
                    DebugLog.navController(fragment).navigate(R.id.action_nav_home_to_searchFragment, null, null)
                }
            }
            else -> {
                // The host activity is cast to MainActivity, and only when the fragment is
                // attached.
                val activity = fragment.activity
                if (activity != null) {
                    (activity as MainActivity).lockDrawer()
                }
                AnalyticsLogger.logEvent("note_search_initiated")
                if (DebugLog.navController(fragment).currentDestination?.id == R.id.nav_home) {
                    DebugLog.navController(fragment).navigate(R.id.action_nav_home_to_searchFragment, null, null)
                }
            }
        }
    }
}
