/*
 * Handles the home screen's menu actions, with the action picked by actionId: 0 pins the selected
 * notes, 1 opens the "more" popup, 2 and 3 open favourites or archive, and any other value opens
 * the sort dialog. The popup wires its rows to new instances of this class with ids 2, 3 and 4, so
 * one class drives both the popup and the rows it opens. In the sort dialog, the chosen modes live
 * in Ref.BooleanRef holders shared by its listeners and the Done listener. The direction of the
 * sort is written straight to the fragment's sortAtoZ and sortLatest fields.
 */
package app.home

import app.color.FontResolver

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.click.DispatchingClickListener
import app.encoding.AnalyticsLogger
import app.helpers.getBooleanPref
import app.logging.DebugLog
import app.notes.list2.PreferenceUtils
import app.ui.ShareTextListener
import app.billing2.ViewUtils
import com.notepad.color.note.keepnotes.onenote.R
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import srk.apps.llc.newnotepad.presentation.screens.home.HomeCategoriesFragment
import srk.apps.llc.newnotepad.presentation.screens.home.HomeFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

class HomeMenuClickListener(
    private val fragment: HomeCategoriesFragment,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                AnalyticsLogger.logEvent("pin_clicked")

                // Pinning needs select mode and at least one selected note; otherwise the click
                // does nothing. The current text of the pin button is passed on as it is.
                if (HomeCategoriesFragment.isSelectMode && fragment.notesadapter.getSelectedCount() == 1) {
                    fragment.pinAllSelected(fragment.binding.homePin.text.toString())
                    fragment.exitSelectMode()

                    // Select mode is exited before reloading. "All Notes" reloads every note,
                    // while any other tab reloads by its name.
                    if (fragment.tabName == "All Notes") {
                        fragment.loadAllNotes()
                    } else {
                        fragment.noteDataCalledNew(fragment.tabName)
                    }
                    return
                }

                // Same steps as the single-selection case, except the select-all checkbox is also
                // cleared first.
                if (HomeCategoriesFragment.isSelectMode && fragment.notesadapter.getSelectedCount() > 1) {
                    fragment.binding.homeSelectall.isChecked = false
                    fragment.pinAllSelected(fragment.binding.homePin.text.toString())
                    fragment.exitSelectMode()

                    if (fragment.tabName == "All Notes") {
                        fragment.loadAllNotes()
                    } else {
                        fragment.noteDataCalledNew(fragment.tabName)
                    }
                    return
                }

                return
            }

            1 -> {
                DebugLog.logDebug(fragment, "MoreHome Clicked")

                val inflater = LayoutInflater.from(fragment.context)
                // The popup is inflated without a parent, so its size comes from the WRAP_CONTENT
                // values set below.
                val popupView = inflater.inflate(R.layout.home_more_popup, null)

                // If popupWindow is null, nothing is shown, but the row listeners below are still
                // attached to the inflated views.
                fragment.popupWindow?.apply {
                    isFocusable = true
                    setBackgroundDrawable(ColorDrawable(0))
                    isOutsideTouchable = true
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    contentView = popupView.rootView
                }

                val location = IntArray(2)
                (HomeFragment.instance ?: HomeFragment())
                    .binding.moreHome.getLocationInWindow(location)

                // Each use calls HomeFragment.instance again, falling back to a new HomeFragment
                // when it is null.
                val anchorHeight = (HomeFragment.instance ?: HomeFragment())
                    .binding.moreHome.height

                // The y offset moves the popup up by the anchor's height; for a 48 px button yoff
                // is -48, so the popup starts at the anchor's top rather than below it.
                fragment.popupWindow?.showAsDropDown(
                    (HomeFragment.instance ?: HomeFragment())
                        .binding.moreHome,
                    0,
                    -abs(anchorHeight)
                )

                val homeMoreListView: ConstraintLayout = popupView.findViewById(R.id.home_more_listview)
                // The label is held in an ObjectRef so the DispatchingClickListener with code 6
                // can reach the same text view.
                val gridListTextView = Ref.ObjectRef<SaadTextView>()
                gridListTextView.element = popupView.findViewById(R.id.textView25)
                val homeMoreSort: ConstraintLayout = popupView.findViewById(R.id.home_more_sort)
                val homeMoreFavorites: ConstraintLayout = popupView.findViewById(R.id.home_more_favorites)
                val homeMoreArchived: ConstraintLayout = popupView.findViewById(R.id.home_more_archived)

                // Ids 2 and 3 take the favourites and archive branches below, and id 4 falls to
                // the else branch, which opens the sort dialog.
                homeMoreFavorites.setOnClickListener(HomeMenuClickListener(fragment, 2))
                homeMoreArchived.setOnClickListener(HomeMenuClickListener(fragment, 3))

                // When gridLayout is true the row offers list_view, otherwise grid_view.
                gridListTextView.element.text = if (fragment.gridLayout) {
                    fragment.getString(R.string.list_view)
                } else {
                    fragment.getString(R.string.grid_view)
                }

                homeMoreListView.setOnClickListener(DispatchingClickListener(6, fragment, gridListTextView))
                homeMoreSort.setOnClickListener(HomeMenuClickListener(fragment, 4))

                return
            }

            2 -> {
                AnalyticsLogger.logEvent("favourite_clicked")
                fragment.popupWindow?.dismiss()

                // Navigation throws when an action is not defined on the current destination, so
                // the click navigates only from nav_home and only while the fragment is visible
                // and attached.
                if (
                    fragment.findNavController().currentDestination?.id == R.id.nav_home &&
                    fragment.isVisible &&
                    !fragment.isDetached
                ) {
                    fragment.findNavController().navigate(
                        R.id.action_nav_home_to_favouriteFragment,
                        null,
                        null
                    )
                }

                return
            }

            // Same guarded navigation as favourites, but to the archive, and no analytics event is
            // logged.
            3 -> {
                fragment.popupWindow?.dismiss()

                if (
                    fragment.findNavController().currentDestination?.id == R.id.nav_home &&
                    fragment.isVisible &&
                    !fragment.isDetached
                ) {
                    fragment.findNavController().navigate(
                        R.id.action_nav_home_to_archiveFragment,
                        null,
                        null
                    )
                }

                return
            }

            else -> {
                val inflater = LayoutInflater.from(fragment.context)
                val popupView = inflater.inflate(R.layout.sort_by_popup, null)

                val builder = AlertDialog.Builder(fragment.context)
                builder.setView(popupView)

                val dialog: AlertDialog = builder.create()
                dialog.window?.let {
                    it.setBackgroundDrawable(ColorDrawable(0))
                }

                // The views below are looked up on popupView itself, so showing the dialog first
                // does not affect those lookups.
                dialog.setCancelable(true)
                dialog.show()

                val done: Button = popupView.findViewById(R.id.doneSortBtn)
                val sortByTitle: RadioButton = popupView.findViewById(R.id.sortByTitle)
                val sortByDate: RadioButton = popupView.findViewById(R.id.sortByDate)
                val sortBtn1: SaadTextView = popupView.findViewById(R.id.sortBtn1)
                val sortBtn2: SaadTextView = popupView.findViewById(R.id.sortBtn2)

                // requireContext throws if the fragment is no longer attached.
                val context = fragment.requireContext()

                // Reads "fontfamily" from preferences named after the package. Values 1 to 6 pick
                // a font, and 0 or any other value gives karla; for example, 5 gives urbanist.
                val selectedFont = when (
                    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getInt("fontfamily", 0)
                ) {
                    1 -> R.font.acme
                    2 -> R.font.arapey
                    3 -> R.font.felipa
                    4 -> R.font.segmono
                    5 -> R.font.urbanist
                    6 -> R.font.peasone
                    else -> R.font.karla
                }

                // Only Done and the two radio buttons get the font; sortBtn1 and sortBtn2 keep
                // their own.
                FontResolver.applyFont(selectedFont, done)
                FontResolver.applyFont(selectedFont, sortByTitle)
                FontResolver.applyFont(selectedFont, sortByDate)

                // The title flag is read through PreferenceUtils from a file named "context",
                // while the date flag uses getBooleanPref. Both default to false.
                var isSortByTitleSelected = Ref.BooleanRef().apply {
                    element = PreferenceUtils.getBooleanPreference(
                        context,
                        "context",
                        Context.MODE_PRIVATE,
                        "sortbyname",
                        false
                    )
                }

                var isSortByDateSelected = Ref.BooleanRef().apply {
                    element = getBooleanPref(
                        context,
                        Context.MODE_PRIVATE,
                        "sortbydate",
                        false
                    )
                }

                // Runs before any listener is attached. With the title flag false, the date layout
                // is shown, whatever the stored date flag holds.
                applySortSelection(
                    isSortByTitleSelected,
                    sortByTitle,
                    sortBtn1,
                    sortBtn2,
                    fragment,
                    sortByDate
                )

                // The first button sets the field of the current mode to true (sortAtoZ for title,
                // sortLatest for date) right away, before Done is pressed.
                sortBtn1.setOnClickListener {
                    if (isSortByTitleSelected.element) {
                        fragment.sortAtoZ = true
                    } else {
                        fragment.sortLatest = true
                    }
                    highlightSortButtons(sortBtn1, sortBtn2, true)
                }

                // The second button sets that same field to false.
                sortBtn2.setOnClickListener {
                    if (isSortByTitleSelected.element) {
                        fragment.sortAtoZ = false
                    } else {
                        fragment.sortLatest = false
                    }
                    highlightSortButtons(sortBtn1, sortBtn2, false)
                }

                // After any change the two flags are complementary; before the first change they
                // hold the stored values, which can both be true or both be false.
                sortByTitle.setOnCheckedChangeListener { _, isChecked ->
                    isSortByTitleSelected.element = isChecked
                    isSortByDateSelected.element = !isChecked

                    applySortSelection(
                        isSortByTitleSelected,
                        sortByTitle,
                        sortBtn1,
                        sortBtn2,
                        fragment,
                        sortByDate
                    )
                }

                // The Done listener (code 1) receives both flag holders, which the listeners above
                // keep updating, along with the dialog.
                done.setOnClickListener(
                    ShareTextListener(
                        context,
                        isSortByTitleSelected,
                        isSortByDateSelected,
                        fragment,
                        dialog,
                        1
                    )
                )

                // Closes the "more" popup once the sort dialog is showing; when this branch is
                // reached from the popup's sort row, that popup is still open.
                fragment.popupWindow?.dismiss()
            }
        }
    }

    /**
     * Borders the selected option; the other one loses its border (as the tab's own sort popup).
     */
    private fun highlightSortButtons(first: SaadTextView, second: SaadTextView, firstSelected: Boolean) {
        // Passing true borders sortBtn1 and clears sortBtn2, while false swaps them, so exactly
        // one of the two carries sort_btn_border.
        first.setBackgroundResource(if (firstSelected) R.drawable.sort_btn_border else R.drawable.sort_btn_no_border)
        second.setBackgroundResource(if (!firstSelected) R.drawable.sort_btn_border else R.drawable.sort_btn_no_border)
    }

    /**
     * Shows the options of the current sort mode: A to Z / Z to A by title, Latest / Oldest by
     * date. The first option stands for sortAtoZ or sortLatest being true.
     */
    private fun applySortSelection(
        isSortByTitleSelected: Ref.BooleanRef,
        sortByTitle: RadioButton,
        sortBtn1: SaadTextView,
        sortBtn2: SaadTextView,
        fragment: HomeCategoriesFragment,
        sortByDate: RadioButton
    ) {
        // Only the title flag decides the mode. The highlighted option follows the fragment's
        // field for that mode, so sortLatest false highlights "Oldest".
        if (isSortByTitleSelected.element) {
            sortByTitle.isChecked = true
            sortBtn1.text = "A to Z"
            sortBtn2.text = "Z to A"
            highlightSortButtons(sortBtn1, sortBtn2, fragment.sortAtoZ)
        } else {
            sortByDate.isChecked = true
            sortBtn1.text = "Latest"
            sortBtn2.text = "Oldest"
            highlightSortButtons(sortBtn1, sortBtn2, fragment.sortLatest)
        }
    }
}
