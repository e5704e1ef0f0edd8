package srk.apps.llc.newnotepad

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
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
import srk.apps.llc.newnotepad.TestHost.openNewNote
import srk.apps.llc.newnotepad.TestHost.storeNote

/**
 * What a user sees, laid out as a phone lays it out (native graphics, 360 x 720 dp): each view the
 * code clicks has a size a finger can hit, lies on the screen and shows a word or an image, and
 * what the user reads lies under no other view.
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
        assertEquals(emptyList<String>(), unseen(home, R.id.noteitem_title, smallest = 1) + covered(home, R.id.noteitem_title))
        activity.openNewNote()
        assertEquals(emptyList<String>(), unseen(home, R.id.noteback, R.id.changeCategory, R.id.note_save, R.id.note_more,
            R.id.notetitle, R.id.notenote, R.id.change_bg, R.id.note_themes, R.id.note_font_styles, R.id.speech_to_text,
            R.id.note_camera, R.id.note_gallery, R.id.note_sketch, R.id.note_recordaudio, R.id.note_checklist))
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

    /** A word, a hint, a picture or a coloured face, on [v] or on one of its shown children. */
    private fun showsSomething(v: View): Boolean = when {
        v is TextView && (!v.text.isNullOrBlank() || !v.hint.isNullOrBlank() || v.compoundDrawables.any { it != null }) -> true
        // A floating button draws its icon in its background.
        v is ImageView && (v.drawable != null || v.background != null) -> true
        v is ViewGroup -> drawn(v).drop(1).any { showsSomething(it) }
        else -> false
    }

    /**
     * The ids of [ids] whose shown view under [root] a user could not use: none shown, smaller than
     * [smallest] dp either way (a finger's width for a control), its middle off the screen, or with no word or image. Each with its fault.
     */
    private fun unseen(root: View, vararg ids: Int, smallest: Int = 24): List<String> {
        val metrics = root.resources.displayMetrics
        val screen = Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        val min = (smallest * metrics.density).toInt()
        return ids.toList().mapNotNull { id ->
            val v = drawn(root).firstOrNull { it.id == id && screen.contains(screenRect(it).centerX(), screenRect(it).centerY()) }
                ?: drawn(root).firstOrNull { it.id == id }
            when {
                v == null -> "${name(id)}: not shown"
                v.width < min || v.height < min -> "${name(id)}: ${v.width}x${v.height} px"
                !screen.contains(screenRect(v).centerX(), screenRect(v).centerY()) -> "${name(id)}: off the screen at ${screenRect(v)}"
                !showsSomething(v) -> "${name(id)}: no word or image"
                else -> null
            }
        }
    }

    /** The views drawn over the middle of [id]'s first shown view (a face, a picture or a word of their own). */
    private fun covered(root: View, id: Int): List<String> {
        val order = drawn(root)
        val v = order.firstOrNull { it.id == id } ?: return listOf("${name(id)}: not shown")
        val r = screenRect(v)
        fun related(a: View, b: View): Boolean {
            var p: View? = a
            while (p != null) { if (p === b) return true; p = p.parent as? View }
            return false
        }
        return order.drop(order.indexOf(v) + 1).filter { w ->
            !related(v, w) && !related(w, v) && screenRect(w).contains(r.centerX(), r.centerY()) &&
                ((w.background != null && (w.background as? ColorDrawable)?.alpha != 0) ||
                    (w is ImageView && w.drawable != null) || (w is TextView && !w.text.isNullOrEmpty()))
        }.map { "${name(id)} under ${name(it.id)} ${it.javaClass.simpleName}" }
    }
}
