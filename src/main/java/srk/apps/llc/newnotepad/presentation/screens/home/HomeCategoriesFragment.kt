/*
 * Shows one tab of the home notes pager: the notes of one category, or of every category when the
 * tab is "All Notes". A load builds a flow of notes, collects it in the view model's scope through
 * HomeNotesCollector, and the result reaches the screen through categoriesLive, which observeNotes
 * forwards to the adapter and the empty-state logic. The same fragment drives select mode (long
 * click to enter; click to toggle; select all, pin and delete), the per-note options popup, the
 * sort popup and the quick-create buttons that open the note editor. The companion flags are
 * shared by every tab instance, so select mode and the pending-note id are not per page. The order
 * is: onCreate reads the layout setting, onCreateView picks the tab and starts a load,
 * onViewCreated attaches the layout manager and watches the date filter, and onResume wires the
 * buttons again.
 */
package srk.apps.llc.newnotepad.presentation.screens.home

import app.encoding.AnalyticsLogger

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spanned
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import com.notepad.color.note.keepnotes.onenote.R

import app.notes.list.NoteListAdapter
import app.billing2.setThrottledClickListener
import app.notes.list2.HiltScreenFragment
import app.binding.HomeCategoriesBinding
import app.image.loader.ImageLoadListener
import app.logging.DebugLog
import app.notes2.NoteMainModel
import app.notes2.UpdateByID
import app.notes.NoteDatabase
import app.notes.NoteQueryTask
import app.notes.home.HomeNotesCollector
import app.home.DialogActionClickListener
import app.home.HomeCategoryClickAction
import app.home.HomeMenuClickListener
import app.home.NoteActionClickListener
import app.home.NotesLoadCallback
import app.billing2.hide
import app.billing2.show

import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.viewmodels.GetNotesbyDate
import srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM
import srk.apps.llc.newnotepad.utils.SaadTextView

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Passes itself as the adapter's listener in onCreateView, so the click, long-click, options and
 * toggle overrides below are what the list items call.
 */
class HomeCategoriesFragment : HiltScreenFragment(2), ImageLoadListener {


    lateinit var binding: HomeCategoriesBinding

    /**
     * Built once per fragment instance. The isInitialized check in onCreateView keeps the same
     * adapter, and with it the selection flags on its items, when only the view is re-created.
     */
    lateinit var notesadapter: NoteListAdapter

    /**
     * Activity-scoped, so every fragment of the activity sees the same notesByDate value;
     * onViewCreated reloads from it.
     */
    private val notesByDateViewModel: GetNotesbyDate by activityViewModels()

    /**
     * Fragment-scoped. Its viewModelScope outlives the view, which is why each load cancels
     * notesJob before starting a new one.
     */
    val noteViewModel: NoteVM by viewModels()
    companion object {
        // Companion fields are static, so a change made by one tab is seen by every other tab and
        // by a later instance. onDestroy sets this back to true.
        var shouldRefreshNotes: Boolean = true
        // Keeps the "saved_notes_display" event to one per view of the All Notes tab;
        // onDestroyView clears it.
        private var savedNotesDisplayLogged: Boolean = false
        // Shared select-mode flag. It is set by long click and cleared by exitSelectMode, by a
        // click that deselects the last note, and by onDestroyView and onDestroy.
        var isSelectMode = false
        // Id of a note to open once the view exists; -1 means none. It is cleared only when the
        // navigation actually runs, so it stays pending if home is not the current destination.
        var pendingNoteId: Long = -1
    }
    /**
     * A new popup is made in each onCreateView and reused by every showNoteOptions call; onPause
     * dismisses it so it does not outlive the visible screen.
     */
    var popupWindow: PopupWindow? = null
    /**
     * The list last given to the adapter. updateEmptyState decides between the list and the empty
     * layout from whether it is empty.
     */
    var currentNotes: List<NoteMainModel> = mutableListOf()
    /**
     * Working list handed to the collector for category loads (noteDataCalledNew).
     */
    val noteBuffer = mutableListOf<NoteMainModel>()
    /**
     * Working list handed to the collector for All Notes loads (loadAllNotes).
     */
    val noteCache = mutableListOf<NoteMainModel>()

    /**
     * The date filter last applied. The notesByDate observer skips values equal to it, so the
     * first emission after the view's own load does not reload again.
     */
    var sortOrder: String = "none"
    var homeFragment: HomeFragment? = null
    /**
     * Assigned in onCreateView and bound to the view's lifecycle, so it is removed with the view.
     */
    private lateinit var callBack: OnBackPressedCallback


    override fun showNoteOptions(
        note: NoteMainModel,
        longClicked: Long,
        imageView: ImageView
    ) {
        DebugLog.log(
            this@HomeCategoriesFragment,
            "imageview:::::w.." + imageView.width + ":::::::h.." + imageView.height
        )

        // A fresh content view per call, inflated with no parent; the popup's size comes from
        // WRAP_CONTENT and the measure below.
        val inflater =
            LayoutInflater.from(context).inflate(R.layout.note_option_popup, null)

        // Focusable, with a transparent background and outside touch on, so a tap outside the
        // popup or the back key closes it. These are set again on each call because the popup
        // object is shared.
        popupWindow?.isFocusable = true
        popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow?.isOutsideTouchable = true
        popupWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow?.contentView = inflater.rootView

        // Places the popup directly above the icon: same left edge, top moved up by the popup's
        // natural height. For example, an icon at window y 900 with a 300 px popup gives y = 600.
        val location = IntArray(2)
        imageView.getLocationInWindow(location)
        val x = location[0]
        // UNSPECIFIED lets the content report its full size, since it has not been laid out yet.
        inflater.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val y = location[1] - inflater.measuredHeight

        popupWindow?.showAtLocation(imageView, Gravity.NO_GRAVITY, x, y)

        val noteOptFav = inflater.findViewById<ConstraintLayout>(R.id.note_opt_fav)
        val noteOptPin = inflater.findViewById<ConstraintLayout>(R.id.note_opt_pin)
        val noteOptArc = inflater.findViewById<ConstraintLayout>(R.id.note_opt_archive)
        val noteOptLock = inflater.findViewById<ConstraintLayout>(R.id.note_opt_lock)
        val noteOptShare = inflater.findViewById<ConstraintLayout>(R.id.note_opt_download)
        val favTxt = inflater.findViewById<SaadTextView>(R.id.fav_text)
        val pinTxt = inflater.findViewById<SaadTextView>(R.id.pin_text)

        // Only a set flag switches the label and icon to the undo wording; otherwise the inflated
        // text stays as it is.
        if (note.favFlag) {
            favTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.favoritetrue, 0, 0, 0)
            favTxt.text = getString(R.string.unFavorite)
        }
        if (note.pinned) {
            pinTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pinnedhome, 0, 0, 0)
            pinTxt.text = getString(R.string.unpin)
        }

        // The four options go to the listener callbacks (NoteActionClickListener 0 to 3):
        // favourite to toggleFavourite, pin to togglePin, archive to toggleArchive and lock to
        // lockNote. Each one then dismisses the popup.
        noteOptFav.setOnClickListener(NoteActionClickListener(this, note, -1L, 0))
        noteOptPin.setOnClickListener(NoteActionClickListener(this, note, -1L, 1))
        noteOptArc.setOnClickListener(NoteActionClickListener(this, note, -1L, 2))
        noteOptLock.setOnClickListener(NoteActionClickListener(this, note, -1L, 3))

        // The note is stored as HTML; the Spanned form is what the download action is given.
        val spanned: Spanned = HtmlCompat.fromHtml(note.note, HtmlCompat.FROM_HTML_MODE_LEGACY)

        noteViewModel.getNoteById(note.id)
            .observe(viewLifecycleOwner) { }

        noteViewModel.getImagesForNote(note.id).observe(viewLifecycleOwner) { }

        // Writes the note's PDF, then lets the user pick where it is saved (onActivityResult,
        // pdfRequestCode), as search's download does.
        noteOptShare.setOnClickListener(DialogActionClickListener(this, note, spanned, 0))
    }

    /**
     * Wires the buttons again on each resume and re-reads the grid or list setting. With no
     * activity attached, gridLayout becomes false.
     */
    override fun onResume() {
        super.onResume()
        setupClickListeners()
        val activity = activity
        gridLayout = activity != null &&
                activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                    .getBoolean("notelayout", true)
        DebugLog.log(this, "setUpGridOrListLayout")
        DebugLog.log(this, "TabFragLifeCycle: onResumeCalled")
        DebugLog.log(this, "setupLayoutplace2")
    }

    /**
     * Runs from onCreateView and from every onResume; each call replaces the listeners set before.
     */
    private fun setupClickListeners() {
        binding.homeSelectall.setThrottledClickListener("home select all btn") {
            // The checkbox has already changed state when the click arrives, so isChecked is the
            // new state. Checked selects every note the adapter allows, and unchecked clears all.
            if (binding.homeSelectall.isChecked) {
                notesadapter.selectAll()
                DebugLog.log(this, "HOMESELECTALL:CHECKED1")
                binding.selectAllText.text = getString(R.string.unselect_all)
                binding.selectedCount.text = notesadapter.getSelectedCount().toString()
            } else {
                notesadapter.deselectAll()
                DebugLog.log(this, "HOMESELECTALL:UNCHECKED1")
                binding.selectAllText.text = getString(R.string.select_all)
                binding.selectedCount.text = notesadapter.getSelectedCount().toString()
            }
            updatePinButtonLabel()
        }
        // The label decides the direction (see pinAllSelected), then select mode ends.
        binding.homePin.setOnClickListener {
            pinAllSelected(binding.homePin.text.toString())
            exitSelectMode()
        }
        binding.homeDelete.setThrottledClickListener("home frag delete btn", HomeCategoryClickAction(this, 1))

        // Each create button navigates only while home is the current destination. Navigation
        // throws if the action is not reachable from the current destination, for example after a
        // fast second tap.
        binding.blankNote.setThrottledClickListener {
            if (findNavController().currentDestination?.id == R.id.nav_home) {
                findNavController().navigate(R.id.home_to_noteFragment, bundleOf("editMode" to true))
            }
        }

        binding.audioNote.setThrottledClickListener {
            if (findNavController().currentDestination?.id == R.id.nav_home) {
                findNavController().navigate(
                    R.id.home_to_noteFragment,
                    bundleOf("editMode" to true, "audioClicked" to true)
                )
            }
        }

        binding.imageNote.setThrottledClickListener {
            if (findNavController().currentDestination?.id == R.id.nav_home) {
                findNavController().navigate(
                    R.id.home_to_noteFragment,
                    bundleOf("editMode" to true, "imageClicked" to true)
                )
            }
        }

        binding.sketchNote.setThrottledClickListener {
            if (findNavController().currentDestination?.id == R.id.nav_home) {
                findNavController().navigate(
                    R.id.home_to_noteFragment,
                    bundleOf("editMode" to true, "sketchClicked" to true)
                )
            }
        }

        binding.checklistNote.setThrottledClickListener("home_checklist_clicked") {
            if (findNavController().currentDestination?.id == R.id.nav_home) {
                findNavController().navigate(
                    R.id.home_to_noteFragment,
                    bundleOf("editMode" to true, "checklistClicked" to true)
                )
            }
        }

        // Falls back to a new HomeFragment when no instance is set.
        val fragment = HomeFragment.instance ?: HomeFragment()

        // The top bar's "more" button opens the more popup (list/grid, sort, favourites, archive)
        // of the page on screen: the resumed one, as the pager creates the next pages later.
        if (isResumed) fragment.binding.sortButton.setOnClickListener(HomeMenuClickListener(this, 1))
    }

    /** The sort popup below anchor: by name or by date, each in two orders. */
    fun showSortPopup(anchor: View) {
        run {
            val sortView =
                LayoutInflater.from(context).inflate(R.layout.layout_sort_bottomsheet, null)
            val sortPopup = PopupWindow(
                sortView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true
            )
            val sortByNameBtn = sortView.findViewById<RadioButton>(R.id.sort_by_name)
            val sortByDateBtn = sortView.findViewById<RadioButton>(R.id.sort_by_date)
            val firstOption = sortView.findViewById<SaadTextView>(R.id.mcvBtnAtoZ)
            val secondOption = sortView.findViewById<SaadTextView>(R.id.mcvBtnZtoA)
            // A local copy of the "sortbyname" setting (default false, by date). Radio clicks
            // change only this copy, while the option buttons change the fields sortAtoZ and
            // sortLatest.
            var sortByName = requireContext()
                .getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE)
                .getBoolean("sortbyname", false)

            // Borders the selected option, the other one loses its border
            fun updateSortBorders(first: SaadTextView, second: SaadTextView, firstSelected: Boolean) {
                first.setBackgroundResource(if (firstSelected) R.drawable.sort_btn_border else R.drawable.sort_btn_no_border)
                second.setBackgroundResource(if (!firstSelected) R.drawable.sort_btn_border else R.drawable.sort_btn_no_border)
            }

            // Shows the options of the current sort mode
            fun showSortOptions() {
                if (sortByName) {
                    sortByNameBtn.isChecked = true
                    firstOption.text = "A to Z"
                    secondOption.text = "Z to A"
                    updateSortBorders(firstOption, secondOption, sortAtoZ)
                } else {
                    sortByDateBtn.isChecked = true
                    firstOption.text = "Latest"
                    secondOption.text = "Oldest"
                    updateSortBorders(firstOption, secondOption, sortLatest)
                }
            }

            showSortOptions()
            sortByNameBtn.setOnClickListener {
                sortByName = true
                showSortOptions()
            }
            sortByDateBtn.setOnClickListener {
                sortByName = false
                showSortOptions()
            }
            // In name mode the first option means A to Z, and in date mode it means Latest; the
            // second option means the reverse. For example, by date with sortLatest false,
            // "Oldest" gets the border.
            firstOption.setOnClickListener {
                if (sortByName) sortAtoZ = true else sortLatest = true
                showSortOptions()
            }
            secondOption.setOnClickListener {
                if (sortByName) sortAtoZ = false else sortLatest = false
                showSortOptions()
            }
            // The popup is focusable (last constructor argument), so it takes key input while it
            // shows below the anchor.
            sortPopup.showAsDropDown(anchor)
        }
    }

    /**
     * Reads the layout setting before any view exists; it defaults to grid when the key is missing
     * and to list when there is no activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLog.log(this, "TabFragLifeCycle: onCreateCalled")
        val activity = activity
        gridLayout = activity != null &&
                activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                    .getBoolean("notelayout", true)
    }

    /**
     * Shows "Pin" whenever at least one selected note is unpinned, and "Unpin" otherwise. For
     * example, two pinned and one unpinned gives "Pin", and all pinned gives "Unpin". An empty
     * selection also gives "Unpin", because both any checks are false.
     */
    fun updatePinButtonLabel() {
        val selectedItems = notesadapter.getSelectedItems()
        val anyPinned = selectedItems.any { it.pinned }
        val anyNotPinned = selectedItems.any { !it.pinned }

        binding.homePin.text = when {
            anyPinned && anyNotPinned -> "Pin"
            anyNotPinned -> "Pin"
            else -> "Unpin"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The default applies only when the key is missing. With no arguments at all, sau is null
        // and tabName becomes the text "null", which then goes down the category path.
        val sau = arguments?.getString("section_name", "All Notes")
        tabName = sau.toString()
        DebugLog.log(this@HomeCategoriesFragment, "TabFragLifeCycle: onCreateViewCalled")
        DebugLog.log(this@HomeCategoriesFragment, "tabNameLog   $tabName")
        // A new popup per view, so one tied to an old view's context is not reused.
        popupWindow = PopupWindow(context)
        if (!this@HomeCategoriesFragment::notesadapter.isInitialized) {
            notesadapter = NoteListAdapter(listener = this@HomeCategoriesFragment)
        }
        // Opens the pending note in view mode; the id is cleared just before navigating.
        if (pendingNoteId != -1L) {
            Log.d("duplicateId", "onCreateView: $pendingNoteId")
            val bundle = Bundle().apply {
                putLong("noteID", pendingNoteId)
                putBoolean("editMode", false)
                putBoolean("checklistClicked", false)
                putBoolean("audioClicked", false)
            }
            if (findNavController().currentDestination?.id == R.id.nav_home) {
                pendingNoteId = -1
                findNavController().navigate(R.id.home_to_noteFragment, bundle)
            }
        }

        DebugLog.log(this@HomeCategoriesFragment, "checkTabName::: $tabName")
        // The first load for this tab; "All Notes" reads every note, and any other name reads only
        // that category.
        if (tabName == "All Notes") {
            loadAllNotes()
        } else {
            noteDataCalledNew(tabName)
        }

        setupClickListeners()
        // Back leaves select mode while notes of this page are selected; otherwise it goes on to
        // the callbacks below it (home's: the drawer, else the exit popup).
        callBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With a selection, back only leaves select mode. Otherwise the callback turns
                // itself off, dispatches back again so the next callback handles it, and then
                // turns itself back on for later presses.
                if (notesadapter.getSelectedCount() > 0) exitSelectMode() else {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        }
        // Registered against viewLifecycleOwner, so it goes away in onDestroyView.
        activity?.let { it.onBackPressedDispatcher.addCallback(viewLifecycleOwner, callBack) }
        // Runs another load for the tab while the shared refresh flag is set. On the All Notes tab
        // it also logs the display event once per view.
        if (shouldRefreshNotes) {
            if (tabName == "All Notes") {
                if (!savedNotesDisplayLogged) {
                    AnalyticsLogger.logEvent("saved_notes_display")
                    savedNotesDisplayLogged = true
                }
                loadAllNotes()
            } else {
                noteDataCalledNew(tabName)
            }
        }
        // A value of -1 means no note to open. Any other id opens that note in view mode, once per
        // start: the field is cleared as it is read, as is the widget's note below.
        val value = MainActivity.alarmId
        MainActivity.alarmId = -1
        if (value != -1L) {
            val bundle = Bundle().apply {
                putLong("noteID", value)
                putBoolean("editMode", false)
                putBoolean("checklistClicked", false)
                putBoolean("audioClicked", false)
                putBoolean("imageClicked", false)
            }
            // The alarm id is already cleared above, so if home is not the current destination,
            // this note is not opened later.
            if (findNavController().currentDestination?.id == R.id.nav_home) {
                findNavController().navigate(R.id.home_to_noteFragment, bundle)
            }
        }
        val widgetNoteId = MainActivity.widgetNoteId
        MainActivity.widgetNoteId = -1
        if (widgetNoteId != -1L) {
            val bundle = Bundle().apply {
                putLong("noteID", widgetNoteId)
                putBoolean("editMode", false)
                putBoolean("checklistClicked", false)
                putBoolean("audioClicked", false)
                putBoolean("imageClicked", false)
            }
            if (findNavController().currentDestination?.id == R.id.nav_home) {
                findNavController().navigate(R.id.home_to_noteFragment, bundle)
            }
        }
        // Returns the binding's root, so binding must already hold a value when this runs.
        return binding.root
    }

    /**
     * With notes, the list shows. In select mode, the select-mode bar shows and the home FAB is
     * made invisible, keeping its space; otherwise the FAB shows and the bar hides. With no notes,
     * the empty layout and FAB show and select mode's bar hides, even if isSelectMode is still
     * true.
     */
    fun updateEmptyState() {
        DebugLog.log(this@HomeCategoriesFragment, "setupLayoutCalled")
        DebugLog.log(this@HomeCategoriesFragment, "DBLIST$currentNotes")
        if (currentNotes.isNotEmpty()) {
            DebugLog.log(this@HomeCategoriesFragment, "setupLayoutCalled1")
            binding.notesrv.show()
            binding.emptynoteslayout.hide()
            if (isSelectMode) {
                binding.selectModeBackground.show()
                (HomeFragment.instance ?: HomeFragment()).binding.fabLayout.visibility = View.INVISIBLE
            } else {
                (HomeFragment.instance ?: HomeFragment()).binding.fabLayout.show()

                binding.selectModeBackground.hide()
            }
        } else {
            DebugLog.log(this@HomeCategoriesFragment, "setupLayoutCalled2")
            (HomeFragment.instance ?: HomeFragment()).binding.fabLayout.show()
            binding.selectModeBackground.hide()
            binding.notesrv.hide()
            binding.emptynoteslayout.show()
        }
    }


    /**
     * The button text picks one direction for the whole selection: "Pin" in any case pins every
     * selected note, and any other text unpins them. Each note is written by id through the view
     * model.
     */
    fun pinAllSelected(btnText: String) {
        val selectedNotes = notesadapter.getSelectedItems()
        DebugLog.log(this@HomeCategoriesFragment, "longloop ${selectedNotes.size}")
        selectedNotes.forEach { note ->
            if (btnText.equals("Pin", ignoreCase = true)) {
                noteViewModel.setNotePinned(
                    note.id,
                    pinned = true
                )
            } else {
                noteViewModel.setNotePinned(
                    note.id,
                    pinned = false
                )
            }
        }
    }

    /**
     * Select state is shared and held in the adapter, so it is cleared here; otherwise a
     * re-created view would start in select mode.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        DebugLog.log(this@HomeCategoriesFragment, "TabFragLifeCycle: onDestroyViewCalled")
        isSelectMode = false
        notesadapter.selectionMode = false
        savedNotesDisplayLogged = false
    }

    /**
     * Resets the shared flags so the next instance loads on creation and opens no stale pending
     * note.
     */
    override fun onDestroy() {
        super.onDestroy()
        DebugLog.log(this@HomeCategoriesFragment, "TabFragLifeCycle: onDestroyCalled")
        isSelectMode = false
        shouldRefreshNotes = true
        pendingNoteId = -1
    }

    /**
     * Request code the download flow is expected to use when it starts the save-location picker;
     * only a result with this code is handled here.
     */
    val pdfRequestCode = 123
    var pdfFile: File? = null
    /**
     * Copies pdfFile into the location the user picked. This happens only for this request code,
     * with RESULT_OK, a data Intent with a uri, and a non-null pdfFile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            DebugLog.log(this@HomeCategoriesFragment, "pdfFile value: $pdfFile")
            DebugLog.log(
                this@HomeCategoriesFragment,
                "onActivityResult invoked: requestCode=$requestCode, resultCode=$resultCode"
            )
            if (requestCode == pdfRequestCode && resultCode == Activity.RESULT_OK && data != null) {
                data.data?.also { uri ->
                    pdfFile?.also { file ->
                        requireActivity().contentResolver.openOutputStream(uri)?.use { outputStream ->
                            file.inputStream().buffered().use { inputStream ->
                                outputStream.buffered().use { bufferedOutputStream ->
                                    val buffer = ByteArray(8 * 1024)
                                    var bytesRead: Int
                                    // Reads up to 8 KiB at a time and writes exactly the bytes
                                    // read, until read returns -1 at end of file. The use blocks
                                    // close both streams even if a write fails.
                                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                        bufferedOutputStream.write(buffer, 0, bytesRead)
                                    }
                                }
                            }
                        }
                        Toast.makeText(activity, "PDF saved to selected location", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught and printed. Other exceptions, such as a
            // SecurityException from the resolver, still propagate.
            e.printStackTrace()
        }
    }

    /**
     * Closes the note options popup so it does not remain on screen after the screen leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        popupWindow?.dismiss()
    }

    /**
     * Loads one category, excluding notes in the trash and archived ones.
     */
    fun noteDataCalledNew(tabName: String) {
        DebugLog.log(this@HomeCategoriesFragment, "noteDataCalledNew")

        val vm = noteViewModel
        vm.readSortFlags()

        // Room query for the notes of this category that are neither trashed nor archived
        val noteDao = vm.repository.dao as NoteDatabase
        // One bind argument, matching the single ? in the SQL.
        val query = RoomSQLiteQuery.acquire(
            "SELECT *FROM Note WHERE myNoteCategory =? AND trashFlag = 0 AND isArchived = 0",
            1
        )
        // Room bind indexes start at 1.
        query.bindString(1, tabName)
        // The flow re-runs the query each time Room reports a change to the Note table, so edits
        // made elsewhere reach this tab without another call.
        val notesFlow = CoroutinesRoom.createFlow(noteDao.db, false, arrayOf("Note"), NoteQueryTask(noteDao, query, 1))
        // The collector runs in the view model's scope, not the view's; a new load replaces the
        // previous one. HomeNotesCollector sorts the notes and posts them to categoriesLive.
        notesJob?.cancel()
        // Cancelling first keeps a single collector per fragment. Without it, each reload from the
        // toggles below would add another collector writing to the same live data.
        notesJob = vm.viewModelScope.launch {
            notesFlow.collect(HomeNotesCollector(this, noteBuffer, vm, 0))
        }
        observeNotes()
    }

    /**
     * Shared by both loaders, so switching between the category load and the All Notes load also
     * replaces the running collector.
     */
    private var notesJob: Job? = null

    // The list on screen comes from categoriesLive; one observer per view. NotesLoadCallback
    // applies the calendar's date (sortOrder); it keeps the old list on an empty result, so an
    // empty one is shown here.
    private fun observeNotes() {
        // Removing first keeps one observer per view, because every load calls observeNotes again.
        noteViewModel.categoriesLive.removeObservers(viewLifecycleOwner)
        noteViewModel.categoriesLive.observe(viewLifecycleOwner) { notes ->
            @Suppress("UNCHECKED_CAST")
            val list = notes as List<NoteMainModel>
            // For a non-empty list, mode 1 (All Notes) or 0 (category) is passed to
            // NotesLoadCallback; an empty list goes straight to the adapter and the empty layout.
            if (list.isNotEmpty()) {
                NotesLoadCallback(this, if (tabName == "All Notes") 1 else 0).onNotesLoaded(list)
            } else {
                currentNotes = ArrayList(list)
                notesadapter.submitList(currentNotes)
                updateEmptyState()
            }
        }
    }

    /**
     * Same flow as noteDataCalledNew, but the source is the use case's full note list and the
     * collector gets noteCache and mode 1.
     */
    fun loadAllNotes() {
        DebugLog.log(this@HomeCategoriesFragment, "noteDataCalledNew")
        val vm = noteViewModel
        vm.readSortFlags()
        notesJob?.cancel()
        notesJob = vm.viewModelScope.launch {
            vm.useCases.getNotes().collect(HomeNotesCollector(this, noteCache, vm, 1))
        }
        observeNotes()
    }

    /**
     * Set in onCreateView from the "section_name" argument; "All Notes" is the value that selects
     * the all-notes path throughout.
     */
    var tabName = ""
    /**
     * The return value reports the note's selection state: true for an out-of-range position or a
     * locked note (nothing changes), false when the press leaves select mode, and otherwise the
     * note's new selected flag.
     */
    override fun onNoteLongClick(position: Int): Boolean {

        if (position < 0 || position >= notesadapter.currentList.size) {
            return true
        }
        // The elvis branch does not run for a non-null element type; the range check above is what
        // guards the index.
        val note: NoteMainModel = notesadapter.currentList[position] ?: return true

        // Locked notes are not selected
        if (notesadapter.currentList[position].isLocked) {
            return true
        }

        // A long press while already selecting clears the whole selection, unlocks the drawer and
        // leaves select mode. The pressed note is not toggled.
        if (isSelectMode) {
            // A long press while selecting leaves select mode
            isSelectMode = false
            (activity as MainActivity?)?.unlockDrawer()
            updateEmptyState()
            notesadapter.deselectAll()
            binding.selectedCount.text = notesadapter.getSelectedCount().toString()
            notesadapter.notifyDataSetChanged()
            return false
        }

        // Entering select mode locks the drawer and toggles the pressed note. Starting from an
        // empty selection, that selects it.
        isSelectMode = true
        (activity as MainActivity?)?.lockDrawer()
        updateEmptyState()
        Log.d("selectmode", "onEditLongClickListener: $isSelectMode")

        // Toggle the selection state
        note.selected = !notesadapter.currentList[position].selected

        // Update the selected items count only
        binding.selectedCount.text = notesadapter.getSelectedCount().toString()
        DebugLog.log(this@HomeCategoriesFragment, "selectedListSize: ${notesadapter.getSelectedCount()}")
        DebugLog.log(this@HomeCategoriesFragment, "long clicked $isSelectMode")


// Calculate how many items are locked and unlocked
        val lockedItemsSize = notesadapter.currentList.filter { it.isLocked }.size
        DebugLog.log(this@HomeCategoriesFragment, "Locked items: $lockedItemsSize")

        val unlockedItemsSize = notesadapter.currentList.size - lockedItemsSize
        DebugLog.log(this@HomeCategoriesFragment, "unLocked items: $unlockedItemsSize")


        // Enable select all button after long press
        if (notesadapter.getSelectedCount() < unlockedItemsSize) {
            binding.selectAllText.text = getString(R.string.select_all)
        } else {
            // All unlocked notes are selected, switch to Unselect All
            if (notesadapter.getSelectedCount() == notesadapter.currentList.size - lockedItemsSize) {
                binding.selectAllText.text = getString(R.string.unselect_all)
                DebugLog.log(this@HomeCategoriesFragment, "HOMESELECTALL:CHECKED2")
                binding.homeSelectall.isChecked = true
            }
        }

        updatePinButtonLabel()
        notesadapter.notifyDataSetChanged()

        return notesadapter.currentList[position].selected
    }


    /**
     * It returns the new selection flag in select mode and false otherwise; false also covers an
     * out-of-range position.
     */
    override fun onNoteClick(position: Int, itemId: Long): Boolean {
        DebugLog.log(this@HomeCategoriesFragment, "notes clicked")

        // Check if clicked position is valid
        if (position < 0 || position >= notesadapter.currentList.size) {
            return false
        }
        val note: NoteMainModel = notesadapter.currentList[position] ?: return false


        DebugLog.log(this@HomeCategoriesFragment, "long clicked $isSelectMode")

        // In select mode a click toggles the note instead of opening it. Locked notes are not
        // skipped on this path.
        if (isSelectMode) {
            // Toggle the selection state
            note.selected = !notesadapter.currentList[position].selected

            // Update the selected items count only
            binding.selectedCount.text = notesadapter.getSelectedCount().toString()

            // Calculate how many items are locked and unlocked
            val lockedItemsSize = notesadapter.currentList.filter { it.isLocked }.size
            DebugLog.log(this@HomeCategoriesFragment, "Locked items: $lockedItemsSize")

            val unlockedItemsSize = notesadapter.currentList.size - lockedItemsSize
            DebugLog.log(this@HomeCategoriesFragment, "unLocked items: $unlockedItemsSize")


            // Below the unlocked count, the checkbox is unchecked. When the count equals it, the
            // checkbox is checked. For example, 3 of 4 unlocked gives "Select all", and 4 of 4
            // gives "Unselect all".
            if (notesadapter.getSelectedCount() > 0) {
                if (notesadapter.getSelectedCount() < unlockedItemsSize) {
                    binding.selectAllText.text = getString(R.string.select_all)
                    binding.homeSelectall.isChecked = false
                } else {
                    // All unlocked notes are selected, switch to Unselect All
                    if (notesadapter.getSelectedCount() == notesadapter.currentList.size - lockedItemsSize) {
                        binding.selectAllText.text = getString(R.string.unselect_all)
                        DebugLog.log(this@HomeCategoriesFragment, "HOMESELECTALL:CHECKED1")
                        binding.homeSelectall.isChecked = true
                    }
                }
            } else {
                // Deselecting the last note ends select mode. Only isSelectMode and the layout
                // change here; the drawer is left as it is.
                isSelectMode = false
                updateEmptyState()
            }

            updatePinButtonLabel()
            notesadapter.notifyDataSetChanged()
            return notesadapter.currentList[position].selected
        }
        // Outside select mode the click opens the note. The bundle carries its favourite and
        // archive flags and the tab, so the next screen knows the origin.
        AnalyticsLogger.logEvent("note_card_open")
        val id = notesadapter.currentList[position].id
        val favFlag = notesadapter.currentList[position].favFlag
        val isArchived = notesadapter.currentList[position].isArchived
        val bundle = bundleOf(
            "noteID" to id,
            "editMode" to false,
            "checklistClicked" to false,
            "audioClicked" to false,
            "isLocked" to false,
            "fromHome" to true,
            "isFav" to favFlag,
            "isArc" to isArchived,
            "tabName" to tabName
        )

        // Locked notes go to the pin screen with the same bundle instead of straight to the note.
        if (notesadapter.currentList[position].isLocked) {
            // Navigate to locked screen
            if (findNavController().currentDestination?.id == R.id.nav_home) {
                findNavController().navigate(R.id.action_nav_home_to_pinLockFragment, bundle)
            }
            return false
        }
        // Navigate to unlocked note screen
        if (findNavController().currentDestination?.id == R.id.nav_home) {
            findNavController().navigate(R.id.home_to_noteFragment, bundle)
        }

        DebugLog.log(this@HomeCategoriesFragment, "checkSendTabName  ::::$tabName")
        return false
    }

    /**
     * Toggles archive; only the note's archive flag is written.
     */
    override fun toggleArchive(note: NoteMainModel) {
        DebugLog.log(this@HomeCategoriesFragment, "incrementCategorySizeCalled2${note.myNoteCategory}")
        DebugLog.log(this@HomeCategoriesFragment, "onarcClickListener${note.isArchived}")
        // Unarchiving writes only the flag through the view model; the in-memory note keeps
        // isArchived true until the reload below replaces the list.
        if (note.isArchived == true) {
            val updatedNote = note.copy(isArchived = false)
            noteViewModel.apply {
                setArchived(updatedNote.id, updatedNote.isArchived)
            }
            Toast.makeText(requireContext(), "Note is removed from Archive!", Toast.LENGTH_SHORT).show()
        } else {
            val updatedNote = note.copy(isArchived = true)
            noteViewModel.apply {
                setArchived(updatedNote.id, updatedNote.isArchived)
            }
            // Archiving also sets the in-memory flag and calls deleteCategory. On All Notes it is
            // called with the tab, and also with the note's own category when that differs. On a
            // category tab it is called with the tab and "All Notes".
            note.isArchived = true
            //tabName is category name
            if (tabName == "All Notes") {
                if (note.myNoteCategory == "All Notes") {
                    noteViewModel.deleteCategory(tabName)
                } else {
                    noteViewModel.deleteCategory(tabName)
                    noteViewModel.deleteCategory(note.myNoteCategory)
                }
            } else {
                noteViewModel.deleteCategory(tabName)
                noteViewModel.deleteCategory("All Notes")
            }

            Toast.makeText(requireContext(), "Note is added in Archive!", Toast.LENGTH_SHORT).show()
        }
        notesadapter.notifyDataSetChanged()
        // Reloads the tab so the archived note drops out of the query results.
        if (tabName == "All Notes") {
            loadAllNotes()
        } else {
            noteDataCalledNew(tabName)
        }
        updateEmptyState()

    }

    /**
     * Writes the new flag through the view model and mutates the shown note so the card updates at
     * once. Unlike pin and archive, no reload follows; the Room flow carries the stored change.
     */
    override fun toggleFavourite(note: NoteMainModel) {
        DebugLog.log(this@HomeCategoriesFragment, "onFavClickListener${note.favFlag}")

        if (note.favFlag == true) {
            AnalyticsLogger.logEvent("note_unfavorited")

            val updatedNote = note.copy(favFlag = false)
            noteViewModel.apply {
                setNoteFavorite(updatedNote.id, updatedNote.favFlag)
            }
            note.favFlag = false

            Toast.makeText(requireContext(), "Note is removed from Favourite!", Toast.LENGTH_SHORT).show()
        } else {
            val updatedNote = note.copy(favFlag = true)
            AnalyticsLogger.logEvent("note_favorited")

            noteViewModel.apply {
                setNoteFavorite(updatedNote.id, updatedNote.favFlag)
            }
            note.favFlag = true

            Toast.makeText(requireContext(), "Note is added in Favourite!", Toast.LENGTH_SHORT).show()
        }
        notesadapter.notifyDataSetChanged()


    }


    /**
     * Flips the pin flag in storage and on the shown object, then reloads the tab so the collector
     * can reorder pinned notes.
     */
    override fun togglePin(note: NoteMainModel) {
        if (note.pinned == true) {
            val updatedNote = note.copy(pinned = false)
            noteViewModel.apply {
                setNotePinned(updatedNote.id, updatedNote.pinned)
            }
            note.pinned = false

            Toast.makeText(requireContext(), "Note is Unpinned!", Toast.LENGTH_SHORT).show()
        } else {
            val updatedNote = note.copy(pinned = true)
            noteViewModel.apply {
                setNotePinned(updatedNote.id, updatedNote.pinned)
            }
            note.pinned = true

            Toast.makeText(requireContext(), "Note is Pinned!", Toast.LENGTH_SHORT).show()
        }
        if (tabName == "All Notes") {
            loadAllNotes()
        } else {
            noteDataCalledNew(tabName)
        }

    }

    /**
     * With a saved pin code, the note is locked at once. Without one, it goes to the pin screen
     * with lockStatus false, and the note is not locked here.
     */
    override fun lockNote(note: NoteMainModel) {
        val context = requireContext()
        val pincode = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            .getString("pincode", "")
        // A missing key gives the default "" and a null read counts as empty too; both take the
        // pin-screen path.
        if (!pincode.isNullOrEmpty()) {
            DebugLog.log(this@HomeCategoriesFragment, "lockbuttonelse")
            noteViewModel.apply {
                setNoteLocked(
                    note.id,
                    isLocked = true
                )
            }
            AnalyticsLogger.logEvent("lock_enabled")
        } else {
            DebugLog.log(this@HomeCategoriesFragment, "lockbuttonif")
            val bundle = bundleOf(
                "fromHome" to true,
                "lockStatus" to false
            )
            // Navigates only from home and only while this tab is visible and attached, so a
            // hidden pager page does not start the navigation.
            if (findNavController().currentDestination?.id == R.id.nav_home && isVisible && !isDetached) {
                findNavController().navigate(R.id.action_nav_home_to_pinLockFragment, bundle)
            }

        }

        notesadapter.notifyDataSetChanged()

        // Reloads in both branches, so the list reflects the lock state from storage.
        if (tabName == "All Notes") {
            loadAllNotes()
        } else {
            noteDataCalledNew(tabName)
        }
    }

    /**
     * Clears the shared flag, unlocks the drawer and deselects every note. The count text and the
     * select-all checkbox are not reset here.
     */
    fun exitSelectMode() {
        isSelectMode = false
        (activity as MainActivity?)?.unlockDrawer()
        notesadapter.deselectAll()
        DebugLog.log(this@HomeCategoriesFragment, "setupLayoutplace3")
        updateEmptyState()
    }

    /**
     * A to Z when true, Z to A when false; onViewCreated reads it from "sortatoz", with false when
     * the key or context is missing.
     */
    var sortAtoZ = true
    /**
     * Latest first when true, oldest first when false; read from "sortlatest" the same way.
     */
    var sortLatest = true
    /**
     * True shows a two-column grid and false a single list; set from "notelayout" in onCreate and
     * onResume.
     */
    var gridLayout = true
    /**
     * Wires the date filter and attaches the adapter to the list with the layout manager chosen by
     * gridLayout. That value was read in onCreate, since onResume runs later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLog.log(this@HomeCategoriesFragment, "TabFragLifeCycle: onViewCreatedCalled")
        context?.let {
            it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE).getBoolean("sortbyname", false)
        }
        sortAtoZ = context?.let {
            it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE).getBoolean("sortatoz", false)
        } == true
        context?.let {
            it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE).getBoolean("sortbydate", false)
        }
        sortLatest = context?.let {
            it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE).getBoolean("sortlatest", false)
        } == true

        // Reapplies the notes through NotesLoadCallback mode 4 when the shared date filter changes
        // to a value other than sortOrder.
        notesByDateViewModel.notesByDate.observe(viewLifecycleOwner) {
            DebugLog.log(this@HomeCategoriesFragment, "it: $it")
            // The view's own load has run already; only a date other than the one applied reloads.
            if (it != sortOrder) NotesLoadCallback(this@HomeCategoriesFragment, 4)(it)
        }
        val activity = activity
        if (gridLayout) {
            // Enable grid layout with 2 columns
            if (activity != null) {
                // Two vertical columns; staggered, so cards of different heights pack without
                // gaps.
                val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                binding.notesrv.layoutManager = layoutManager
                binding.notesrv.adapter = notesadapter
                binding.notesrv.isNestedScrollingEnabled = false
                // Fixed size tells RecyclerView that item changes do not resize the list view
                // itself, so it skips a full relayout on each change.
                binding.notesrv.setHasFixedSize(true)
                notesadapter.compactLayout = gridLayout
                notesadapter.notifyDataSetChanged()
                DebugLog.log(this@HomeCategoriesFragment, "setRvGrid :::$gridLayout")
            }
        } else {
            // Enable list layout with 1 column
            if (activity != null) {
                val layoutManager = LinearLayoutManager(getActivity())
                binding.notesrv.layoutManager = layoutManager
                binding.notesrv.adapter = notesadapter
                binding.notesrv.isNestedScrollingEnabled = false
                binding.notesrv.setHasFixedSize(true)
                // compactLayout follows the layout choice, false here and true in the grid branch,
                // so the adapter can size its cards for the layout.
                notesadapter.compactLayout = gridLayout
                notesadapter.notifyDataSetChanged()
                DebugLog.log(this@HomeCategoriesFragment, "setRvGrid111 :::$gridLayout")
            }
        }
    }
}
