/*
 * Drives home through a Robolectric-hosted MainActivity, started with TestHost for each test and
 * finished after it. Notes are stored with storeNote and then acted on through a row's pin, heart
 * and option menu, the long press that selects rows, the sort popup and dialog, the calendar
 * picker and switches in settings. Each outcome is read back as the titles listed on home,
 * favourites, archive or trash, as the nav destination, as the tab labels, or as the bytes written
 * through a shadowed content resolver.
 */
package srk.apps.llc.newnotepad

import android.view.View
import com.notepad.color.note.keepnotes.onenote.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.time.LocalDate
import java.time.ZoneOffset
import srk.apps.llc.newnotepad.TestHost.answerStartedActivity
import srk.apps.llc.newnotepad.TestHost.deleteFirstRowOnHome
import srk.apps.llc.newnotepad.TestHost.destination
import srk.apps.llc.newnotepad.TestHost.homePage
import srk.apps.llc.newnotepad.TestHost.navHost
import srk.apps.llc.newnotepad.TestHost.storeNote
import srk.apps.llc.newnotepad.TestHost.tapInSettings
import srk.apps.llc.newnotepad.TestHost.tapRowOption
import srk.apps.llc.newnotepad.TestHost.shownTitles
import srk.apps.llc.newnotepad.TestHost.titlesOn
import srk.apps.llc.newnotepad.presentation.screens.home.HomeFragment

/** Home's note rows: their pin, their option menu (PDF download included) and the selection bar (deleted notes restored from the trash); the sort dialog, the calendar and the category tabs; back and the exit popup; the order of new notes. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * JUnit runs this after every test, passing or failing, so it pairs with the TestHost.start
     * that each test calls first.
     */
    @After
    fun tearDown() = TestHost.finish()

    @Test
    fun theRowMenuFavouritesAndArchivesANote() {
        val activity = TestHost.start("firstopen" to false)
        activity.storeNote("Plans")
        activity.tapRowOption(R.id.note_opt_fav)
        assertEquals(listOf("Plans"), activity.titlesOn(R.id.favouriteFragment))
        // The result is dropped; the call brings home back, so the next row option acts on home's
        // row.
        activity.titlesOn(R.id.nav_home)
        activity.tapRowOption(R.id.note_opt_archive)
        // After archiving, home must be empty and the archive must hold the note.
        assertEquals(listOf(emptyList(), listOf("Plans")), listOf(R.id.nav_home, R.id.archiveFragment).map { activity.titlesOn(it) })
    }

    @Test
    fun backFromANoteOpenedOnFavouritesReturnsToFavourites() {
        val activity = TestHost.start("firstopen" to false)
        activity.storeNote("Plans")
        activity.tapRowOption(R.id.note_opt_fav)
        // Favourites is brought on screen so its row can be clicked to open the note.
        activity.titlesOn(R.id.favouriteFragment)
        activity.findViewById<android.view.View>(R.id.noteparentlayout).performClick()
        TestHost.idle()
        // Back goes through the dispatcher, and the activity must then return to favourites, not
        // home.
        activity.onBackPressedDispatcher.onBackPressed()
        TestHost.idle()
        assertEquals(R.id.favouriteFragment, activity.destination())
    }

    @Test
    fun aTitleWithASlashIsSavedAsAPdfToo() {
        val activity = TestHost.start("firstopen" to false)
        activity.storeNote("Q1/Q2")
        activity.tapRowOption(R.id.note_opt_download)
        // The slash in the title must not stop the export, and the started intent must be the
        // create-document picker.
        assertEquals(android.content.Intent.ACTION_CREATE_DOCUMENT, org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult?.intent?.action)
    }

    @Test
    fun theRowMenuSavesTheNoteAsAPdfWhereThePickerPoints() {
        val activity = TestHost.start("firstopen" to false)
        activity.storeNote("Report")
        activity.tapRowOption(R.id.note_opt_download)
        val chosen = android.net.Uri.parse("content://documents/report.pdf")
        val saved = java.io.ByteArrayOutputStream()
        // Anything written to the chosen Uri is collected in saved.
        org.robolectric.Shadows.shadowOf(activity.contentResolver).registerOutputStream(chosen, saved)
        // The picker is answered with the chosen Uri, which starts the export into saved.
        activity.answerStartedActivity(android.content.Intent().setData(chosen))
        // The first four bytes written must be the PDF header.
        assertEquals("%PDF", String(saved.toByteArray().copyOf(4)))
    }

    @Test
    fun aPinnedNoteIsListedFirst() {
        val activity = TestHost.start("firstopen" to false)
        activity.storeNote("Older")
        activity.storeNote("Newer")
        val before = activity.shownTitles()
        // The row container is found two parents above the first card's parent view.
        val rows = activity.findViewById<View>(R.id.parent).parent.parent as android.view.ViewGroup
        // Child 1 is Older, because before pinning the newer note is listed first.
        rows.getChildAt(1).findViewById<View>(R.id.noteitem_pin).performClick()
        // The titles are compared before and after the pin: the pinned Older moves to the top.
        assertEquals(listOf(listOf("Newer", "Older"), listOf("Older", "Newer")), listOf(before, activity.shownTitles()))
        // "Newer" has moved down a row without being bound again; its heart favourites it, not "Older".
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.noteitem_title).text.toString() == "Newer" }
            .findViewById<View>(R.id.noteFav).performClick()
        // Only Newer may appear in favourites; if Older appeared, the heart would be acting on a
        // stale row position.
        assertEquals(listOf("Newer"), activity.titlesOn(R.id.favouriteFragment))
    }

    @Test
    fun theSortDialogOrdersTheShownTabByTitleZToAThenByDateOldestFirst() {
        val activity = TestHost.start("firstopen" to false)
        activity.storeNote("Alpha")
        activity.storeNote("Beta")
        // Opens the sort popup from the sort button, picks its sort row, taps the given dialog
        // buttons in order and returns home's titles.
        fun sort(vararg taps: Int): List<String> {
            HomeFragment.instance!!.binding.sortButton.performClick()
            TestHost.idle()
            activity.homePage().popupWindow!!.contentView.findViewById<View>(R.id.home_more_sort).performClick()
            TestHost.idle()
            val dialog = ShadowDialog.getLatestDialog()
            for (button in taps) dialog.findViewById<View>(button).performClick()
            return activity.shownTitles()
        }
        // With title selected, sortBtn2 gives Z to A, so Beta comes before Alpha. With date
        // selected, it gives oldest first, so Alpha, stored first, comes before Beta.
        assertEquals(listOf(listOf("Beta", "Alpha"), listOf("Alpha", "Beta")),
            listOf(sort(R.id.sortByTitle, R.id.sortBtn2, R.id.doneSortBtn), sort(R.id.sortByDate, R.id.sortBtn2, R.id.doneSortBtn)))
    }

    @Test
    fun aCategoryAddedInTheCategoriesScreenIsAHomeTab() {
        val activity = TestHost.start("firstopen" to false)
        // The test navigates straight to the categories screen.
        activity.navHost().navController.navigate(R.id.createCategory)
        TestHost.idle()
        activity.findViewById<View>(R.id.add_category_btn).performClick()
        TestHost.idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.widget.EditText>(R.id.et_addCategory).setText("Recipes")
        dialog.findViewById<View>(R.id.addCatBtn).performClick()
        TestHost.settle()
        // Back returns to home, where the tab layout is read.
        activity.onBackPressedDispatcher.onBackPressed()
        TestHost.settle()
        val tabs = activity.findViewById<TabLayout>(R.id.category_tabLayout)
        // The new category must follow the three tabs that already exist.
        assertEquals(listOf("All Notes", "Home", "Work", "Recipes"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun theCalendarShowsTheNotesOfThePickedDayOnly() {
        val activity = TestHost.start("firstopen" to false)
        activity.storeNote("Today")
        fun pick(day: LocalDate): List<String> {
            activity.findViewById<View>(R.id.notesCalendar).performClick()
            TestHost.idle()
            // The picker is found by its DatePicker tag among the nav host's child fragments.
            val picker = activity.navHost().childFragmentManager.findFragmentByTag("DatePicker") as MaterialDatePicker<*>
            // The listener HomeClickAction added, as the picker's OK button calls it: noon UTC of the day.
            val listeners = MaterialDatePicker::class.java.getDeclaredField("onPositiveButtonClickListeners").apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            (listeners.get(picker) as Collection<MaterialPickerOnPositiveButtonClickListener<Any?>>)
                .forEach { it.onPositiveButtonClick(day.atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli()) }
            picker.dismiss()
            return activity.shownTitles()
        }
        // A day three days back lists nothing, while today lists the note stored today.
        assertEquals(listOf(emptyList(), listOf("Today")), listOf(pick(LocalDate.now().minusDays(3)), pick(LocalDate.now())))
    }

    @Test
    fun withTheTrashSwitchedOffInSettingsDeletedNotesAreGoneForGood() {
        val activity = TestHost.start("firstopen" to false)
        // tapInSettings flips the trash switch, and titlesOn then brings home back before a note
        // is stored.
        activity.tapInSettings(R.id.movetotrashswitch)
        activity.titlesOn(R.id.nav_home)
        activity.storeNote("Draft")
        activity.deleteFirstRowOnHome()
        // With the trash off, the deleted note must be on neither home nor trash.
        assertEquals(listOf(emptyList<String>(), emptyList()), listOf(R.id.nav_home, R.id.trashFragment).map { activity.titlesOn(it) })
    }

    @Test
    fun selectedNotesDeletedAfterTheConfirmationGoToTheTrashAndComeBackWhenRestored() {
        val activity = TestHost.start("firstopen" to false)
        activity.storeNote("Draft")
        activity.deleteFirstRowOnHome()
        assertEquals(listOf(emptyList(), listOf("Draft")), listOf(R.id.nav_home, R.id.trashFragment).map { activity.titlesOn(it) })
        // On the trash screen, a long press selects the row and trash_recover is then tapped.
        activity.findViewById<View>(R.id.noteparentlayout).performLongClick()
        TestHost.idle()
        activity.findViewById<View>(R.id.trash_recover).performClick()
        // The restored note must be listed on home again.
        assertEquals(listOf("Draft"), activity.titlesOn(R.id.nav_home))
    }

    @Test
    fun backOnHomeLeavesSelectModeAndStaysThenShowsTheExitPopupWithoutItsUnfilledAd() {
        val activity = TestHost.start("firstopen" to false)
        activity.storeNote("Draft")
        // A long press on the card starts select mode on home.
        activity.findViewById<View>(R.id.parent).performLongClick()
        TestHost.idle()
        fun back(): List<Any> {
            activity.onBackPressedDispatcher.onBackPressed()
            TestHost.idle()
            // Each back press is measured as four values: the selected count, the destination,
            // whether the activity is finishing and whether the exit popup is shown.
            return listOf(activity.homePage().notesadapter.getSelectedCount(), activity.destination(), activity.isFinishing, activity.bindingExitPopup.root.isShown)
        }
        // The first back press clears the selection and the second shows the exit popup; home
        // stays open and the activity never finishes.
        assertEquals(listOf(listOf(0, R.id.nav_home, false, false), listOf(0, R.id.nav_home, false, true)), listOf(back(), back()))
        // The native ad's container must be GONE, so the exit popup is shown without it.
        assertEquals(View.GONE, activity.bindingExitPopup.exitNativeContainer.parentNativeContainer.visibility)
    }

    @Test
    fun withAddToBottomSwitchedOnInSettingsANewNoteIsListedBelowAnOlderOne() {
        val activity = TestHost.start("firstopen" to false)
        activity.tapInSettings(R.id.addnewtobottomswitch)
        activity.titlesOn(R.id.nav_home)
        activity.storeNote("Zebra")
        activity.storeNote("Apple")
        // Zebra, stored first, stays above Apple, so the order follows when notes were added and
        // not their titles.
        assertEquals(listOf("Zebra", "Apple"), activity.shownTitles())
    }
}
