package srk.apps.llc.newnotepad

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.notepad.color.note.keepnotes.onenote.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import srk.apps.llc.newnotepad.TestHost.destination
import srk.apps.llc.newnotepad.TestHost.navHost
import srk.apps.llc.newnotepad.TestHost.openNewNote
import srk.apps.llc.newnotepad.TestHost.storeNote

/**
 * What a user sees, laid out as a phone lays it out (native graphics, 360 x 720 dp): each view the
 * code clicks has a size a finger can hit, lies on the screen, shows a word or an image and lies
 * under no other view, and what the user reads is drawn over by nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class VisibleTest {
    @After
    fun tearDown() = TestHost.finish()

    @Test
    fun homeTheEditorAndTheNotificationSheetShowTheirControls() {
        val activity = TestHost.start("firstopen" to false)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(emptyList<String>(), unseen(sheet, R.id.heading, R.id.allowBtn, R.id.denyBtn, R.id.btnCross))
        sheet.findViewById<View>(R.id.denyBtn)!!.performClick()
        activity.storeNote("Groceries")
        activity.findViewById<View>(R.id.fab_expand_menu_button)!!.performClick()
        TestHost.idle()
        val home = activity.window.decorView
        assertEquals(emptyList<String>(), unseen(home, R.id.search_icon, R.id.searchnote, R.id.notesCalendar, R.id.openSettings,
            R.id.MoreHome, R.id.addCategory, R.id.fab_blank, R.id.fab_checklist, R.id.fab_audio, R.id.fab_image, R.id.fab_sketck,
            R.id.noteitem_pin, R.id.noteFav, R.id.noteitem_archive, R.id.note_more, R.id.noteitem_menu))
        assertEquals(emptyList<String>(), unseen(home, R.id.noteitem_title, control = false))
        activity.openNewNote()
        assertEquals(emptyList<String>(), unseen(home, R.id.noteback, R.id.changeCategory, R.id.note_save, R.id.note_more,
            R.id.notetitle, R.id.notenote, R.id.change_bg, R.id.note_themes, R.id.note_font_styles, R.id.speech_to_text,
            R.id.note_camera, R.id.note_gallery, R.id.note_sketch, R.id.note_recordaudio, R.id.note_checklist))
    }

    @Test
    fun settingsThePinLockAndTheFirstRunsLanguagesShowTheirControls() {
        val firstRun = TestHost.start()
        val splash = firstRun.window.decorView
        assertEquals(emptyList<String>(), unseen(splash, R.id.start))
        splash.findViewById<View>(R.id.start)!!.performClick()
        TestHost.idle()
        assertEquals(R.id.languagesFragment, firstRun.destination())
        assertEquals(emptyList<String>(), unseen(splash, R.id.btnApply, R.id.defaultLanguageParent, R.id.tvLanguage))

        val settings = TestHost.start("firstopen" to false)
        settings.navHost().navController.navigate(R.id.nav_settings)
        TestHost.idle()
        assertEquals(emptyList<String>(), unseen(settings.window.decorView, R.id.settingsback, R.id.settings_premium_container,
            R.id.setting_premium_buy, R.id.fontlayout, R.id.pinlocklayout, R.id.pinlockswitch, R.id.recoveryemaillayout,
            R.id.addnewtobottomswitch, R.id.movetotrashswitch, R.id.daynightswitch, R.id.language, R.id.trash, R.id.widgets,
            R.id.share, R.id.rateus, R.id.feedback, R.id.privacypolicy, R.id.requestnewfeature))

        val lock = TestHost.start("firstopen" to false, "pincodeactivated" to true)
        assertEquals(R.id.pinLockFragment, lock.destination())
        val keys = listOf(R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine)
        assertEquals(emptyList<String>(), unseen(lock.window.decorView, *keys.toIntArray(), R.id.remove, R.id.forgotpin))
        assertEquals((0..9).map { "$it" }, keys.map { key ->
            lock.findViewById<ViewGroup>(key)!!.children.filterIsInstance<TextView>().filter { it.isShown }.joinToString("") { it.text } })
    }

    private fun name(id: Int) = "#" + RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)

    private fun screenRect(v: View): Rect {
        val at = IntArray(2)
        v.getLocationOnScreen(at)
        return Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
    }

    /** The views of [root] drawn in order (those shown). */
    private fun drawn(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Drawn alone on a clear bitmap, [v] leaves some pixel that is not clear: a word, an image, a face. */
    private fun showsSomething(v: View): Boolean {
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        return IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }.any { it ushr 24 != 0 }
    }

    /**
     * The ids of [ids] whose shown view under [root] a user could not use, each with its fault: none
     * shown, a control smaller than a finger (24 dp) either way, its middle off the screen, drawing
     * nothing, or its middle under a later-drawn view that draws there (or, over a control, takes the
     * tap). A [control] false is a text to read: any size, and only a view that draws over it hides it.
     */
    private fun unseen(root: View, vararg ids: Int, control: Boolean = true): List<String> {
        val metrics = root.resources.displayMetrics
        val screen = Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        val min = if (control) (24 * metrics.density).toInt() else 1
        val order = drawn(root)
        fun related(a: View, b: View) = generateSequence(a) { it.parent as? View }.any { it === b }
        fun drawsOver(w: View) = (w.background != null && (w.background as? ColorDrawable)?.alpha != 0) ||
            (w is ImageView && w.drawable != null) || (w is TextView && !w.text.isNullOrEmpty()) || (control && w.hasOnClickListeners())
        return ids.toList().mapNotNull { id ->
            val v = order.firstOrNull { it.id == id && screen.contains(screenRect(it).centerX(), screenRect(it).centerY()) }
                ?: order.firstOrNull { it.id == id }
            val r = v?.let { screenRect(it) }
            when {
                v == null || r == null -> "${name(id)}: not shown"
                v.width < min || v.height < min -> "${name(id)}: ${v.width}x${v.height} px"
                !screen.contains(r.centerX(), r.centerY()) -> "${name(id)}: off the screen at $r"
                !showsSomething(v) -> "${name(id)}: no word or image"
                else -> order.drop(order.indexOf(v) + 1)
                    .firstOrNull { w -> !related(v, w) && !related(w, v) && screenRect(w).contains(r.centerX(), r.centerY()) && drawsOver(w) }
                    ?.let { "${name(id)}: under ${runCatching { name(it.id) }.getOrDefault("")} ${it.javaClass.simpleName}" }
            }
        }
    }
}
