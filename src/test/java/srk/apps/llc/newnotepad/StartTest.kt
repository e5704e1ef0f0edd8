/*
 * Checks where the start from MainActivity leads once the splash has run, depending on the stored
 * preferences. A first run, with nothing stored, stops on the splash until its start button is
 * tapped, then goes to the language choice and on to onboarding. A PIN flag sends the start to the
 * lock, and a returning user reaches home.
 */
package srk.apps.llc.newnotepad

import com.notepad.color.note.keepnotes.onenote.R
import app.billing2.BillingManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import srk.apps.llc.newnotepad.TestHost.destination

/** The app starts from MainActivity, and the splash, once its bar is full, routes a first run (on its start button), a set PIN and a returning user. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = TestHost.finish()

    /** Starts a first run: once the splash's bar is full it waits for its start button, whose tap moves on. */
    private fun startFirstRun(): MainActivity {
        // No preferences are passed, so "firstopen" is absent, which the splash treats as a first
        // run.
        val activity = TestHost.start()
        assertEquals(R.id.splashFragment, activity.destination())
        activity.findViewById<android.view.View>(R.id.start).performClick()
        TestHost.idle()
        return activity
    }

    @Test
    fun firstRunStartsOnTheLanguageChoice() {
        val activity = startFirstRun()
        assertTrue(ScreenDump.lines(activity).any { it.contains("#drawerLayout") })
        assertEquals(R.id.languagesFragment, activity.destination())
        // More than one row must be laid out, so the list shows languages beyond the current one.
        assertTrue("the other languages are listed", activity.findViewById<RecyclerView>(R.id.recycler).childCount > 1)
    }

    @Test
    fun theFirstRunGoesOnThroughTheFontChoice() {
        val activity = startFirstRun()
        activity.findViewById<android.view.View>(R.id.btnApply).performClick()
        TestHost.idle()
        assertEquals(R.id.onBoardingFragment, activity.destination())
        activity.findViewById<android.view.View>(R.id.segmono_font_cv).performClick()
        TestHost.idle()
        activity.findViewById<android.view.View>(R.id.next_btn).performClick()
        TestHost.idle()
        val prefs = activity.getSharedPreferences(activity.packageName, android.content.Context.MODE_PRIVATE)
        // Both values are read with defaults (true, 0) that differ from the expected ones, so a
        // missing write fails the check; picking the mono font stores 4.
        assertEquals(false to 4, prefs.getBoolean("firstopen", true) to prefs.getInt("fontfamily", 0))
    }

    @Test
    fun aSetPinIsAskedForBeforeHome() {
        // Only "pincodeactivated" is set, with no stored PIN, and the start is still expected to
        // go to the lock.
        assertEquals(R.id.pinLockFragment, TestHost.start("firstopen" to false, "pincodeactivated" to true).destination())
    }

    @Test
    fun aReturningUserLandsOnHome() {
        val activity = TestHost.start("firstopen" to false)
        assertEquals(R.id.nav_home, activity.destination())
        assertTrue(ScreenDump.lines(activity).any { it.contains("#category_tabLayout") })
        // isPremium is read straight from BillingManager, with no purchase made in this test.
        assertFalse("with no Play Store here the app stays unpaid", BillingManager.isPremium)
    }
}
