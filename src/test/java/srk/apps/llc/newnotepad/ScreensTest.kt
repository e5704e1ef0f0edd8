package srk.apps.llc.newnotepad

import androidx.core.os.bundleOf
import com.notepad.color.note.keepnotes.onenote.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.view.View
import org.robolectric.shadows.ShadowDialog
import srk.apps.llc.newnotepad.TestHost.destination
import srk.apps.llc.newnotepad.TestHost.deleteFirstRowOnHome
import srk.apps.llc.newnotepad.TestHost.navHost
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
        val screens = listOf(R.id.noteFragment, R.id.favouriteFragment, R.id.archiveFragment, R.id.trashFragment,
            R.id.searchFragment, R.id.nav_settings, R.id.nav_sketch, R.id.createCategory, R.id.widgetTutorialFragment,
            R.id.languageFragment)
        for (screen in screens) {
            val activity = TestHost.start("firstopen" to false)
            activity.navHost().navController
                .navigate(screen, bundleOf("noteID" to -1L, "editMode" to true))
            TestHost.idle()
            assertEquals(activity.resources.getResourceEntryName(screen), screen, activity.destination())
        }
    }

    @Test
    fun thePremiumScreenOpensFromSettingsAndABuyLeavesTheAppUnpaid() {
        val activity = TestHost.start("firstopen" to false)
        activity.navHost().navController.navigate(R.id.nav_settings)
        TestHost.idle()
        activity.findViewById<android.view.View>(R.id.settings_premium_container).performClick()
        val started = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, started.component!!.className)
        val premium = org.robolectric.Robolectric.buildActivity(PremiumActivity::class.java, started).setup().get()
        premium.findViewById<android.view.View>(R.id.premiumBuy).performClick()
        TestHost.idle()
        assertEquals(false, activity.getSharedPreferences(activity.packageName, 0).getBoolean("IsPremiumPurchased", false))
    }

    @Test
    fun theListScreensSelectionBarsUnarchiveUnfavouriteAndDeleteForGood() {
        val activity = TestHost.start("firstopen" to false)
        // Selects the screen's one note and taps [button] (the trash asks first); returns what that screen and home then list.
        fun takeOut(screen: Int, button: Int): List<List<String>> {
            activity.titlesOn(screen)
            activity.findViewById<View>(R.id.noteparentlayout).performLongClick()
            TestHost.idle()
            activity.findViewById<View>(button).performClick()
            TestHost.idle()
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.delete_notes_btn)?.performClick()
            return listOf(screen, R.id.nav_home).map { activity.titlesOn(it) }
        }
        activity.storeNote("Plans")
        activity.tapRowOption(R.id.note_opt_archive)
        assertEquals(listOf(emptyList(), listOf("Plans")), takeOut(R.id.archiveFragment, R.id.un_archive))
        activity.tapRowOption(R.id.note_opt_fav)
        assertEquals(listOf(emptyList(), listOf("Plans")), takeOut(R.id.favouriteFragment, R.id.un_favorite))
        activity.deleteFirstRowOnHome()
        assertEquals(listOf(emptyList<String>(), emptyList()), takeOut(R.id.trashFragment, R.id.trash_delete))
    }

    @Test
    fun backLeavesTheListScreensAndTheEditor() {
        for (screen in listOf(R.id.favouriteFragment, R.id.archiveFragment, R.id.trashFragment, R.id.noteFragment)) {
            val activity = TestHost.start("firstopen" to false)
            activity.navHost().navController.navigate(screen, bundleOf("noteID" to -1L, "editMode" to true))
            TestHost.idle()
            activity.onBackPressedDispatcher.onBackPressed()
            TestHost.idle()
            assertEquals(activity.resources.getResourceEntryName(screen), R.id.nav_home, activity.destination())
        }
    }
}
