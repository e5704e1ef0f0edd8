/*
 * Opens screens of the app's navigation graph and checks what each shows. Each test starts a
 * returning user ("firstopen" false) through TestHost, navigates by id and idles the main looper
 * before reading the destination, views or preferences. The list tests move a note from home into
 * favourites, archive or trash through home's row menu. They take it back out with the screens'
 * selection bars, reading the titles through TestHost.titlesOn, which navigates and then waits for
 * the background reads.
 */
package srk.apps.llc.newnotepad

import androidx.core.os.bundleOf
import com.notepad.color.note.keepnotes.onenote.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import srk.apps.llc.newnotepad.TestHost.destination
import srk.apps.llc.newnotepad.TestHost.deleteFirstRowOnHome
import srk.apps.llc.newnotepad.TestHost.navHost
import srk.apps.llc.newnotepad.TestHost.openNewNote
import srk.apps.llc.newnotepad.TestHost.shownTitles
import srk.apps.llc.newnotepad.TestHost.storeNote
import srk.apps.llc.newnotepad.TestHost.tapRowOption
import srk.apps.llc.newnotepad.TestHost.titlesOn
import srk.apps.llc.newnotepad.utils.PremiumActivity

/** Every screen the app navigates to opens: its base binds its layout's views and it builds; the list screens' selection bars; back. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @After
    fun tearDown() = TestHost.finish()

    @Test
    fun eachScreenOpens() {
        // Each destination gets a fresh start, so state left by one screen cannot carry into the
        // next.
        val screens = listOf(R.id.noteFragment, R.id.favouriteFragment, R.id.archiveFragment, R.id.trashFragment,
            R.id.searchFragment, R.id.nav_settings, R.id.nav_sketch, R.id.createCategory, R.id.widgetTutorialFragment,
            R.id.languageFragment)
        for (screen in screens) {
            val activity = TestHost.start("firstopen" to false)
            // Every screen gets the same arguments that TestHost.openNewNote passes to the editor
            // for a new note.
            activity.navHost().navController
                .navigate(screen, bundleOf("noteID" to -1L, "editMode" to true))
            TestHost.idle()
            // The message is the destination's resource name, so a failure names the screen that
            // did not open.
            assertEquals(activity.resources.getResourceEntryName(screen), screen, activity.destination())
        }
    }

    @Test
    fun thePremiumScreenOpensFromSettingsAndABuyLeavesTheAppUnpaid() {
        val activity = TestHost.start("firstopen" to false)
        activity.navHost().navController.navigate(R.id.nav_settings)
        TestHost.idle()
        activity.findViewById<android.view.View>(R.id.settings_premium_container).performClick()
        // The premium row starts another activity instead of navigating; nextStartedActivity hands
        // back the intent that was recorded.
        val started = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, started.component!!.className)
        // PremiumActivity is built from that captured intent, so it receives the same extras.
        val premium = org.robolectric.Robolectric.buildActivity(PremiumActivity::class.java, started).setup().get()
        premium.findViewById<android.view.View>(R.id.premiumBuy).performClick()
        TestHost.idle()
        // The flag is read with a default of false, so it passes whether the purchase wrote false
        // or wrote nothing.
        assertEquals(false, activity.getSharedPreferences(activity.packageName, 0).getBoolean("IsPremiumPurchased", false))
    }

    @Test
    fun theListScreensSelectionBarsUnarchiveUnfavouriteAndDeleteForGood() {
        val activity = TestHost.start("firstopen" to false)
        // Selects the screen's one note and taps [button] (the trash asks first); returns what that screen and home then list.
        fun takeOut(screen: Int, button: Int): List<List<String>> {
            // titlesOn waits until the row shows, so the long click finds a row to select.
            activity.titlesOn(screen)
            activity.findViewById<View>(R.id.noteparentlayout).performLongClick()
            TestHost.idle()
            activity.findViewById<View>(button).performClick()
            TestHost.idle()
            // Only the trash asks for confirmation. The safe-call chain does nothing on the other
            // screens, and isShowing skips an earlier dialog that is already closed.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.delete_notes_btn)?.performClick()
            return listOf(screen, R.id.nav_home).map { activity.titlesOn(it) }
        }
        activity.storeNote("Plans")
        activity.tapRowOption(R.id.note_opt_archive)
        // After unarchiving, the archive is empty and home lists the note again; the favourites
        // step below reuses that note.
        assertEquals(listOf(emptyList(), listOf("Plans")), takeOut(R.id.archiveFragment, R.id.un_archive))
        activity.tapRowOption(R.id.note_opt_fav)
        assertEquals(listOf(emptyList(), listOf("Plans")), takeOut(R.id.favouriteFragment, R.id.un_favorite))
        // Deleting from home moves the note to the trash; deleting it there for good leaves both
        // lists empty.
        activity.deleteFirstRowOnHome()
        assertEquals(listOf(emptyList<String>(), emptyList()), takeOut(R.id.trashFragment, R.id.trash_delete))
    }

    @Test
    fun aListRowBoundToAThemedNoteThenToAPlainOneDropsTheTheme() {
        // Favourites, archive and trash: a note with the third "Popular" theme, then a plain one; a row of the
        // screen's own adapter is bound to each in turn, as the list does when it reuses a row.
        val activity = TestHost.start("firstopen" to false)
        // A 0 takes the trash path: place() deletes home's first row instead of tapping a menu
        // option.
        val themes = listOf(R.id.note_opt_fav, R.id.note_opt_archive, 0).map { option ->
            fun place() = if (option == 0) activity.deleteFirstRowOnHome() else activity.tapRowOption(option)
            // The plain note is moved out of home first, so home then holds only the themed note,
            // which the second place() moves.
            activity.storeNote("Plain")
            place()
            val editor = activity.openNewNote()
            editor.binding.noteTitle.setText("Themed")
            editor.binding.noteThemes.performClick()
            TestHost.idle()
            val sheet = ShadowDialog.getLatestDialog()
            // Picks the third cell of the theme grid (index 2), then applies it and saves.
            sheet.findViewById<android.widget.GridView>(R.id.gridView).getChildAt(2).findViewById<View>(R.id.grid_item).performClick()
            sheet.findViewById<View>(R.id.apply_note_theme).performClick()
            editor.binding.noteSave.performClick()
            TestHost.settle()
            place()
            val shown = activity.titlesOn(mapOf(R.id.note_opt_fav to R.id.favouriteFragment, R.id.note_opt_archive to R.id.archiveFragment)[option] ?: R.id.trashFragment)
            // Climbs two parents from a row view to reach the RecyclerView, which depends on how
            // deep the row layout nests.
            val list = activity.findViewById<View>(R.id.parent).parent.parent as RecyclerView
            @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val row = adapter.createViewHolder(list, adapter.getItemViewType(0))
            // One holder is bound to the themed note and then to the plain one, with positions
            // taken from the shown order, as when a scrolled row is reused.
            listOf("Themed", "Plain").forEach { adapter.bindViewHolder(row, shown.indexOf(it)) }
            activity.titlesOn(R.id.nav_home)
            // The background resource left after the plain bind; all three screens are expected to
            // give button_bg.
            Shadows.shadowOf(row.itemView.findViewById<View>(R.id.noteparentlayout).background).createdFromResId
        }
        assertEquals(List(3) { R.drawable.button_bg }, themes)
    }

    @Test
    fun backLeavesTheListScreensAndTheEditor() {
        for (screen in listOf(R.id.favouriteFragment, R.id.archiveFragment, R.id.trashFragment, R.id.noteFragment)) {
            val activity = TestHost.start("firstopen" to false)
            activity.navHost().navController.navigate(screen, bundleOf("noteID" to -1L, "editMode" to true))
            TestHost.idle()
            activity.onBackPressedDispatcher.onBackPressed()
            TestHost.idle()
            // Back from each list screen and from the editor is expected to land on home.
            assertEquals(activity.resources.getResourceEntryName(screen), R.id.nav_home, activity.destination())
        }
    }
}
