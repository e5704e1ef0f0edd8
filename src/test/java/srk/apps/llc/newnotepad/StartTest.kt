package srk.apps.llc.newnotepad

import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.notepad.color.note.keepnotes.onenote.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app starts from MainActivity, and the splash routes a first run, a set PIN and a returning user. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun startWith(vararg prefs: Pair<String, Boolean>): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .apply { prefs.forEach { putBoolean(it.first, it.second) } }.commit()
        MainActivity.canReadExtras = true
        RoomHost.bindInvalidationService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        return activity
    }

    private fun MainActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination!!.id

    @Test
    fun firstRunStartsOnTheLanguageChoice() {
        val activity = startWith()
        assertTrue(ScreenDump.lines(activity).any { it.contains("#drawerLayout") })
        assertEquals(R.id.languagesFragment, activity.destination())
    }

    @Test
    fun aSetPinIsAskedForBeforeHome() {
        assertEquals(R.id.pinLockFragment, startWith("firstopen" to false, "pincodeactivated" to true).destination())
    }

    @Test
    fun aReturningUserLandsOnHome() {
        val activity = startWith("firstopen" to false)
        assertEquals(R.id.nav_home, activity.destination())
        assertTrue(ScreenDump.lines(activity).any { it.contains("#category_tabLayout") })
    }
}
