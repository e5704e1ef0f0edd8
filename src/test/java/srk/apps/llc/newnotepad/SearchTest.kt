/*
 * Saves two notes through the editor, opens search and types queries into its field. After each
 * query it compares the sorted titles that ScreenDump finds on screen.
 */
package srk.apps.llc.newnotepad

import android.widget.EditText
import com.notepad.color.note.keepnotes.onenote.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import srk.apps.llc.newnotepad.TestHost.navHost
import srk.apps.llc.newnotepad.TestHost.openNewNote

/** Search lists every note on opening, then the notes whose title or text holds the query. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @After
    fun tearDown() = TestHost.finish()

    @Test
    fun searchFiltersTheNotesByTheQuery() {
        val activity = TestHost.start("firstopen" to false)
        for (title in listOf("Groceries", "Travel plans")) {
            activity.openNewNote().apply {
                binding.noteTitle.setText(title)
                binding.noteSave.performClick()
            }
            TestHost.idle()
        }
        activity.navHost().navController.navigate(R.id.searchFragment)
        TestHost.idle()
        // Keeps the dump lines of row titles and strips each to its quoted text; sorting makes the
        // check ignore the list's order.
        fun shown() = ScreenDump.lines(activity).filter { "#noteitem_title" in it }.map { it.substringAfter('"').trimEnd('"') }.sorted()
        // The list's diff runs on a background thread, then lands on the main looper.
        fun titles(expected: List<String>): List<String> {
            // Polls up to 40 times, sleeping 25 ms and idling between tries. If the titles never
            // match, it returns the last titles seen, so the assertion shows them.
            repeat(40) { if (shown() == expected) return expected; Thread.sleep(25); TestHost.idle() }
            return shown()
        }
        assertEquals(listOf("Groceries", "Travel plans"), titles(listOf("Groceries", "Travel plans")))
        // "TRAV" differs in case from "Travel plans", so this expects matching that ignores case.
        activity.findViewById<EditText>(R.id.searchnote).setText("TRAV")
        TestHost.idle()
        assertEquals(listOf("Travel plans"), titles(listOf("Travel plans")))
        activity.findViewById<EditText>(R.id.searchnote).setText("nothing like it")
        TestHost.idle()
        assertEquals(emptyList<String>(), titles(emptyList()))
    }
}
