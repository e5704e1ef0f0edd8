package srk.apps.llc.newnotepad

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.notepad.color.note.keepnotes.onenote.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import srk.apps.llc.newnotepad.TestHost.destination
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

/** The note editor as home opens it: a written note is saved and listed on home; an empty one is not. */
@RunWith(RobolectricTestRunner::class)
class EditorTest {
    @After
    fun tearDown() = TestHost.finish()

    private fun openNewNote(activity: MainActivity): NoteFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.noteFragment, bundleOf("noteID" to -1L, "editMode" to true))
        TestHost.idle()
        return host.childFragmentManager.primaryNavigationFragment as NoteFragment
    }

    @Test
    fun aWrittenNoteIsSavedAndListedOnHome() {
        val activity = TestHost.start("firstopen" to false)
        val editor = openNewNote(activity)
        editor.binding.noteTitle.setText("Shopping list")
        editor.binding.noteSave.performClick()
        TestHost.idle()
        assertEquals(R.id.nav_home, activity.destination())
        assertTrue(ScreenDump.lines(activity).any { "\"Shopping list\"" in it })
    }

    @Test
    fun anEmptyNoteIsNotSaved() {
        val activity = TestHost.start("firstopen" to false)
        openNewNote(activity).binding.noteSave.performClick()
        TestHost.idle()
        assertEquals(R.id.noteFragment, activity.destination())
    }
}
