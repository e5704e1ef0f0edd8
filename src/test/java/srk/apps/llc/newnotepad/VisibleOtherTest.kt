package srk.apps.llc.newnotepad

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.notepad.color.note.keepnotes.onenote.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import srk.apps.llc.newnotepad.TestHost.destination
import srk.apps.llc.newnotepad.TestHost.navHost

/** The first run's languages, settings and the PIN lock, laid out as a phone lays them out: a user sees and can tap each control. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class VisibleOtherTest {
    @After
    fun tearDown() = TestHost.finish()

    @Test
    fun theFirstRunsLanguagesSettingsAndThePinLockShowEachControl() {
        val firstRun = TestHost.start()
        assertEquals(R.id.languagesFragment, firstRun.destination())
        assertEquals(emptyList<String>(), unseen(firstRun))

        val settings = TestHost.start("firstopen" to false)
        settings.navHost().navController.navigate(R.id.nav_settings)
        TestHost.idle()
        assertEquals(emptyList<String>(), unseen(settings))

        val lock = TestHost.start("firstopen" to false, "pincodeactivated" to true)
        assertEquals(R.id.pinLockFragment, lock.destination())
        assertEquals(emptyList<String>(), unseen(lock, R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four,
            R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine))
    }

    /**
     * What keeps a user from seeing or tapping each view with a click listener on [activity]'s
     * screen, and each of [ids]: not shown, smaller than 24 dp, off the screen, drawing nothing (no
     * word, image or background), or its middle under a later-drawn view that is opaque or takes the
     * tap.
     */
    private fun unseen(activity: MainActivity, vararg ids: Int): List<String> {
        val order = ArrayList<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            order.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        // Drawn alone on a clear bitmap, the view leaves some pixel that is not clear: a word, an image, a background.
        fun shows(v: View) = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).let { b ->
            v.draw(Canvas(b))
            IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }.any { it ushr 24 != 0 }
        }
        fun within(v: View, group: View) = generateSequence(v) { it.parent as? View }.any { it === group }
        fun rect(v: View) = IntArray(2).let { v.getLocationInWindow(it); Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        fun takes(w: View) = w.hasOnClickListeners() || w.background?.opacity == PixelFormat.OPAQUE
        fun name(v: View) = runCatching { activity.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)
        val least = 24 * activity.resources.displayMetrics.density
        val checked = (order.filter { it.hasOnClickListeners() } + ids.map { activity.findViewById<View>(it) }).distinct()
        return checked.mapNotNull { v ->
            val seen = Rect()
            when {
                !v.isShown -> "${name(v)}: not shown"
                v.width < least || v.height < least -> "${name(v)}: ${v.width}x${v.height} px"
                !v.getGlobalVisibleRect(seen) -> "${name(v)}: off the screen"
                !shows(v) -> "${name(v)}: no word or image"
                else -> order.drop(order.indexOf(v) + 1)
                    .firstOrNull { w -> !within(w, v) && takes(w) && rect(w).contains(seen.centerX(), seen.centerY()) }
                    ?.let { "${name(v)}: under ${name(it)}" }
            }
        }
    }
}
