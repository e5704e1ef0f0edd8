package srk.apps.llc.newnotepad

import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start command (README): runs the app from MainActivity in Robolectric and prints its screen. */
@RunWith(RobolectricTestRunner::class)
class ShowScreen {
    @Test
    fun show() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) }
        ScreenDump.lines(activity).forEach(::println)
    }
}
