/*
 * Receives loaded data for the home screen and interprets it by mode. Mode 0 takes the list of
 * note categories and builds the view pager, tab titles, tab fonts, tab margins and page listener.
 * It also stores the pager and the current category on the fragment. Any other mode takes a picked
 * date in milliseconds and publishes it as a yyyy-MM-dd string to the notes-by-date view model.
 */
package app.home

import app.billing2.AppConstants
import app.color.FontResolver
import app.image.TabPagerAdapter
import com.notepad.color.note.keepnotes.onenote.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import notes.model.NoteCategories
import srk.apps.llc.newnotepad.presentation.screens.home.HomeFragment
import com.google.android.material.tabs.TabLayoutMediator
import ui.pager.PageChangeListener
import app.logging.DebugLog

/**
 * Mode 0 sets up the category pager and tabs from the loaded list; other modes load the notes of a picked date.
 */
class HomeDataCallback(
    val fragment: HomeFragment,
    val mode: Int
) : Function1<Any?, Unit> {

    override operator fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Only the List type is checked at runtime. A wrong element type fails later, when
                // an item is read.
                val noteCategory = value as List<NoteCategories>
                DebugLog.log(fragment, "fetchingDataCheck ::: After fetching data")
                fragment.viewPager = fragment.binding.viewPager
                fragment.viewPager!!.setAdapter(TabPagerAdapter(fragment, noteCategory.map { it.categoryName.orEmpty() }, 1))
                // The saved tab is restored without animation. ViewPager2 clamps a position past
                // the end to the last page and ignores it when the adapter is empty.
                fragment.viewPager!!.setCurrentItem(AppConstants.selectedTabPosition, false)
                DebugLog.log(fragment, "newLogForCheckingTabPosition111 ::: " + fragment.viewPager!!.getCurrentItem())
                fragment.binding.viewPager.setOffscreenPageLimit(5)
                // With an empty list, the pager keeps an empty adapter and no tabs or listener are
                // set up.
                if (noteCategory.isNotEmpty()) {
                    DebugLog.log(fragment, "viewpagerCalled")
                    // Example: saved position 7 with 3 categories clamps to item 2, so category
                    // index 2 is used.
                    fragment.noteCategory = noteCategory[fragment.viewPager!!.getCurrentItem()].categoryName.orEmpty()
                    DebugLog.log(fragment, "checkForCategoryOnViewPagerCalled::: " + fragment.noteCategory)
                    val fontFamily = fragment.requireContext().let {
                        it.getSharedPreferences(it.packageName, android.content.Context.MODE_PRIVATE).getInt("fontfamily", 0)
                    }
                    // A stored font index from 0 to 6 selects a font. Any other value falls back
                    // to karla, the same as 0.
                    val typeface = when (fontFamily) {
                        0 -> FontResolver.loadFont(R.font.karla, fragment.requireContext())
                        1 -> FontResolver.loadFont(R.font.acme, fragment.requireContext())
                        2 -> FontResolver.loadFont(R.font.arapey, fragment.requireContext())
                        3 -> FontResolver.loadFont(R.font.felipa, fragment.requireContext())
                        4 -> FontResolver.loadFont(R.font.segmono, fragment.requireContext())
                        5 -> FontResolver.loadFont(R.font.urbanist, fragment.requireContext())
                        6 -> FontResolver.loadFont(R.font.peasone, fragment.requireContext())
                        else -> FontResolver.loadFont(R.font.karla, fragment.requireContext())
                    }
                    // Each tab shows its category name in the chosen font.
                    TabLayoutMediator(
                        fragment.binding.tabLayout,
                        fragment.viewPager!!
                    ) { tab, position ->
                        tab.text = noteCategory[position].categoryName
                        for (i in 0 until tab.view.childCount) {
                            (tab.view.getChildAt(i) as? android.widget.TextView)?.typeface = typeface
                        }
                    }.attach()
                    val tabCount = fragment.binding.tabLayout.getTabCount()
                    for (i in 0 until tabCount) {
                        val tab = fragment.binding.tabLayout.getTabAt(i)
                        if (tab != null) {
                            val layoutParams = tab.view.getLayoutParams() as android.view.ViewGroup.MarginLayoutParams
                            // The margin of 50 is in pixels, so the visible gap changes with
                            // screen density.
                            layoutParams.leftMargin = 50
                            tab.view.requestLayout()
                        }
                    }
                    // The listener receives the same list used for the tab titles, so page
                    // positions match list indices.
                    fragment.binding.viewPager.registerOnPageChangeCallback(PageChangeListener(noteCategory, fragment))
                }
            }
            else -> {
                val millisInLong = value as Long
                // The picker's selection is midnight UTC, so both the field reads and the
                // formatting use UTC. In a zone behind UTC, local time would show the previous
                // day.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                calendar.setTime(Date(millisInLong))
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(calendar.getTime())
                DebugLog.log(fragment, "dayLogTest::: $day")
                DebugLog.log(fragment, "userDatecheckingHomeFragment::: $date")
                fragment.notesByDateViewModel.notesByDate.value = date
            }
        }
    }
}
