/*
 * Runs the note search screen: a text field filters the fragment's loaded notes and shows the
 * matches in a NoteListAdapter, from which a note can be opened, selected in bulk, or changed
 * through a popup of options. Notes come in through loadNotes, whose LiveData observer is attached
 * in onViewCreated. After that, every keystroke filters noteList by title or text and submits the
 * result, while adapter data callbacks keep the list's visibility in step. Select mode lives in
 * the companion object, so every instance shares it; a long click turns it on, and back, an
 * emptied selection or view destruction turn it off. Each navigate call first checks that the
 * search screen is still the current destination, and onResume re-reads the grid or list
 * preference and puts the last query back so the filter runs again.
 */
package srk.apps.llc.newnotepad.presentation.screens.search

import app.ui.DialogHelpers
import app.color.FontResolver

import app.notes.list.NoteListAdapter
import android.app.Activity
import android.app.AlertDialog
import app.click.DispatchingClickListener
import notes.model.ChecklistItem
import notes.model.NoteImage
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.billing2.setThrottledClickListener
import com.notepad.color.note.keepnotes.onenote.R
import app.notes.list2.HiltScreenFragment
import app.binding.SearchBinding
import app.logging.DebugLog
import app.home.DialogActionClickListener
import app.home.NotesWidgetUpdater
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.image.loader.ImageLoadListener
import app.notes2.NoteMainModel
import app.notes.list2.PreferenceUtils
import app.search.entry.NoteMenuClickListener
import app.search.entry.SearchClickListener
import app.search.entry.SearchListObserver
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM
import srk.apps.llc.newnotepad.utils.SaadTextView
import app.billing2.ViewUtils

class SearchFragment : HiltScreenFragment(8), ImageLoadListener {

    lateinit var binding: SearchBinding

    val viewModel: NoteVM by viewModels()
    /**
     * Created once per fragment in onCreateView and kept across view re-creation, so its list and
     * the selection flags on its notes persist when the user comes back from a note; onDestroyView
     * switches its selectionMode off for that reason.
     */
    lateinit var notesadapter: NoteListAdapter

    /**
     * True shows two staggered columns, false a single linear list; read from the notelayout
     * preference in onCreate and again on every onResume.
     */
    var gridLayout: Boolean = true

    private lateinit var callback: OnBackPressedCallback

    /**
     * The PDF that onActivityResult copies to the location the user picks; nothing is written
     * while it is null.
     */
    var pdfFile: File? = null

    /**
     * One popup per view, created in onCreateView and reused by every showNoteOptions call, which
     * gives it a freshly inflated content view each time.
     */
    var popupWindow: PopupWindow? = null

    /**
     * The category the screen was opened from: handed back to home on back navigation and used in
     * the category size updates of toggleArchive. It is All Notes when the argument is absent.
     */
    var noteCategory: String = ""

    companion object {
        /**
         * Static, so it outlives any one fragment instance; it is reset in exitSelectMode, by the
         * long-click toggle, in onNoteClick when the selection empties, and in onDestroyView and
         * onDestroy.
         */
        var selectMode = false
        /**
         * Shared across instances; the delete flow asks it to refresh the notes widget right after
         * a delete.
         */
        val widgetUpdater = NotesWidgetUpdater(3, 0)

        /**
         * A note id to open as soon as the view is created, with -1 meaning none. It is cleared
         * when that navigation happens and again in onDestroy, so a later instance does not reopen
         * it.
         */
        @JvmField
        var pendingNoteId: Long = -1L
    }

    /**
     * Leaves select mode: clears the shared flag, lets the activity's drawer open again (entering
     * select mode locks it), drops every selection and then refreshes the visibility of the list
     * and the select-mode background.
     */
    fun exitSelectMode() {
        selectMode = false
        (activity as MainActivity?)?.unlockDrawer()
        notesadapter.deselectAll()
        DebugLog.log(
            this@SearchFragment,
            "checkCurrentListSizeSearchFragmentFFF ::: ${notesadapter.currentList.size}"
        )
        updateEmptyState()
    }

    /**
     * Unticks select all and attaches an observer to the categories LiveData, tied to
     * viewLifecycleOwner so it stops when the view is destroyed. lockNote and toggleArchive call
     * this again after changing a note, and each call attaches one more observer.
     */
    public fun loadNotes() {

        DebugLog.log(this@SearchFragment, "getNoteDataCalled")
        binding.homeSelectall.isChecked = false

        viewModel.getCategories()
            .observe(viewLifecycleOwner, Observer(SearchListObserver(this, 0)))

    }

    /**
     * onActivityResult acts only on results that carry this request code.
     */
    val pdfRequestCode = 123
    /**
     * Hides the soft keyboard for this view's window. Exceptions, such as requireContext failing
     * once the fragment is detached, are printed and swallowed, which lets onDestroy and
     * onDestroyView call it late in the lifecycle.
     */
    fun hideKeyboard() {
        try {
            val imm: InputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public fun openKeyboard() {
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard appears, so
        // the results list keeps its place under it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        try {
            val imm: InputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            DebugLog.log(this@SearchFragment, "openKeyboardCalled")
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.searchnote.performClick()
    }

    /**
     * Shows the results list only when the adapter holds at least one note, and the select-mode
     * background only when the list is showing and select mode is on; with zero notes both are
     * hidden. It reads currentList, so it reflects only lists the adapter has already applied.
     */
    public fun updateEmptyState() {
        DebugLog.log(
            this@SearchFragment,
            "checkCurrentListSizeSearchFragment ::: ${notesadapter.currentList.size}"
        )
        if (notesadapter.currentList.size > 0) {

            ViewUtils.show(binding.notesrv)
            if (selectMode)
                ViewUtils.show(binding.selectModeBackground)
            else
                ViewUtils.gone(binding.selectModeBackground)

        } else if (notesadapter.currentList.size <= 0) {
            ViewUtils.gone(binding.selectModeBackground)
            ViewUtils.gone(binding.notesrv)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DebugLog.log(this@SearchFragment, "SearchLifeCycle:onCreate")

        // With no activity the result is false (list layout), while a missing key gives true
        // (grid).
        gridLayout = (activity?.getSharedPreferences(
            activity?.packageName,
            Context.MODE_PRIVATE
        )?.getBoolean("notelayout", true) ?: false)
        // The default of getString only covers a missing key; the elvis covers a null arguments
        // bundle.
        noteCategory = arguments?.getString("noteCategory", "All Notes") ?: "All Notes"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        DebugLog.log(this@SearchFragment, "SearchLifeCycle:onCreateView")

        // Another screen can leave a note id here, and on view creation this screen then jumps
        // straight to that note with isSearch set to true.
        if (pendingNoteId != -1L) {
            android.util.Log.d("duplicateId", "onCreateView: ${pendingNoteId}")
            val data = bundleOf(
                "noteID" to pendingNoteId,
                "editMode" to false,
                "checklistClicked" to false,
                "audioClicked" to false,
                "isSearch" to true,
            )

            val currentDestination = findNavController().currentDestination

            // navigate throws when the current destination lacks the action, so the id is consumed
            // and the jump made only while this screen is current.
            if (currentDestination?.id == R.id.searchFragment) {
                pendingNoteId = -1L
                findNavController().navigate(
                    R.id.action_searchFragment_to_noteFragment,
                    data
                )
            }
        }
        // Enabled from the start, so back presses reach this handler rather than the default back
        // stack pop.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                DebugLog.log(
                    this@SearchFragment,
                    "SearchLifeCycle:handleOnBackPressed"
                )
                val data = bundleOf("noteCategory" to noteCategory)

                val currentDestination = findNavController().currentDestination

                if (currentDestination?.id == R.id.searchFragment) {
                    // In select mode back only leaves select mode; the callback stays enabled for
                    // the next press.
                    if (selectMode) {
                        DebugLog.log(
                            this@SearchFragment,
                            "SearchLifeCycle:handleOnBackPressedselectMode"
                        )
                        exitSelectMode()
                        return
                    }
                    binding.searchnote.clearFocus()
                    findNavController().navigate(R.id.action_searchFragment_to_homeFragment, data)
                    // Disabled after navigating home, so a further back press is no longer handled
                    // here.
                    this.isEnabled = false
                }
            }
        }

        // Registered with the view's lifecycle owner, so the callback is removed when this view is
        // destroyed.
        activity?.let { it.onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback) }
        popupWindow = PopupWindow(getContext())
        // Cleared before the text listener below is attached, so this runs no search; onResume
        // later puts the saved query back.
        binding.searchnote.setText("")
        // On a view re-created from the back stack the adapter already exists and this block is
        // skipped; the new RecyclerView then gets its layout manager and adapter in onResume.
        if (!::notesadapter.isInitialized) {
            notesadapter = NoteListAdapter(this)
            // Lists land after submitSearchList's post (and a background diff): the list's
            // visibility follows each change as it lands.
            notesadapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() = updateEmptyState()
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyState()
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyState()
            })
            val layoutManager: RecyclerView.LayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            binding.notesrv.setLayoutManager(layoutManager) //2 is for vertically two items in grid are shown
            binding.notesrv.setAdapter(notesadapter)
            binding.notesrv.setNestedScrollingEnabled(false)
            binding.notesrv.setHasFixedSize(true)
        }

        DebugLog.log(
            this@SearchFragment,
            "checkCurrentListSizeSearchFragment111 ::: ${notesadapter.currentList.size}"
        )
        // On a fresh adapter the list is empty, so the results list starts hidden until the first
        // list lands.
        updateEmptyState()
        binding.searchIcon.setThrottledClickListener(
            analytics = "Search frag search btn",
            onClick = {
                binding.searchnote.clearFocus();
                binding.searchnote.requestFocus()
                openKeyboard()
            },
        )

        binding.searchnote.setThrottledClickListener(
            analytics = "Search frag search note",
            onClick = {
                openKeyboard()
            },
        )
        binding.searchnote.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Satisfy accessibility; the click listener runs openKeyboard
                binding.searchnote.performClick()
            }
            false // Allow default touch behavior too
        }
        binding.searchnote.addTextChangedListener {
            if (it != null) {
                // Kept so onResume can put the query back after the view is re-created.
                searchedString = it.toString()
                android.util.Log.d("dddddd", "handleAfterTextChanged: $it")
                // Shows the notes whose title or text holds the query; the adapter marks it in them.
                // Before the notes have loaded an empty field leaves the list to their loading.
                val locale = java.util.Locale.getDefault()
                val query = it.toString().lowercase(locale)
                if (query.isNotEmpty() || noteList.isNotEmpty()) notesadapter.submitSearchList(query, noteList.filter { note ->
                    note.title.lowercase(locale).contains(query) || note.note.lowercase(locale).contains(query)
                })
            }
        }

        binding.searchIcon.setOnClickListener(SearchClickListener(this, 0))


        // The check box has already flipped when this runs, so its new state says whether to
        // select or deselect. The label then follows counts over currentList with locked notes
        // left out of the selectable count: with 5 notes and 2 locked, 3 are selectable, so 3
        // selected shows unselect all and ticks the box, while 1 or 2 shows select all and unticks
        // it.
        binding.homeSelectall.setThrottledClickListener(
            analytics = "search frag select all btn",
            onClick = {
                if (binding.homeSelectall.isChecked) {
                    notesadapter.selectAll()

                } else {
                    notesadapter.deselectAll()

                }
                if (notesadapter.getSelectedCount() > 0)
                    binding.selectedCount.text = notesadapter.getSelectedCount().toString()
                DebugLog.log(
                    this@SearchFragment,
                    "selectedListSize: ${notesadapter.getSelectedCount()}"
                )
                // Calculate locked and unlocked items
                val lockedItems =
                    notesadapter.currentList.filter { it.isLocked }.size
                DebugLog.log(this@SearchFragment, "Locked items: $lockedItems")

                val unlockedItems = notesadapter.currentList.size - lockedItems
                DebugLog.log(this@SearchFragment, "unLocked items: $unlockedItems")

                if (notesadapter.getSelectedCount() < unlockedItems) {
                    binding.selectAllText.setText(getString(R.string.select_all))
                    binding.homeSelectall.isChecked = false
                } else if (notesadapter.getSelectedCount() == notesadapter.currentList.size - lockedItems) {
                    binding.selectAllText.setText(getString(R.string.unselect_all))
                    DebugLog.log(this@SearchFragment, "HOMESELECTALL:CHECKED1")

                    binding.homeSelectall.isChecked = true
                }
                updatePinText()
                notesadapter.notifyDataSetChanged()
            },
        )

        binding.homePin.setOnClickListener(SearchClickListener(this, 1))
        // Hands deleteSelectedNotes the follow-up steps: hide the keyboard and drop focus, refresh
        // the widget, check the list's visibility later, and, when nothing was selected, flip the
        // select all box back because the click already flipped it.
        binding.homeDelete.setThrottledClickListener(
            analytics = "search frag delete btn",
            onClick = {
                deleteSelectedNotes(notesadapter,
                    requireActivity(),

                    onDeleteCallback = {
                        hideKeyboard()
                        lifecycleScope.launch {
                            // slight delay to avoid keyboard animation conflict
                            delay(30)
                            // The 30 ms pause lets the keyboard hide before focus leaves the
                            // field.
                            binding.searchnote.clearFocus()
                        }
                    },
                    onDissmisCallback = {
                        hideKeyboard()
                    },
                    updateWidget = {
                        widgetUpdater.updateAllNotesWidget(requireContext())

                    },
                    updateEmptyCallback = {
                        lifecycleScope.launch {
                            // Waits 500 ms so the shorter list has time to reach the adapter
                            // before the visibility check reads currentList.
                            delay(500)
                            DebugLog.log(
                                this@SearchFragment,
                                "checkCurrentListSizeSearchFragmentDDD ::: ${notesadapter.currentList.size}"
                            )

                            updateEmptyState()
                        }
                    },
                    justUnselectAll = {
                        binding.homeSelectall.isChecked = binding.homeSelectall.isChecked.not()
                    }
                )
            },
        )

        // Maps the stored font index 0 to 6 onto a typeface for the search field. A missing
        // preference reads as 0, giving karla, and values outside 0 to 6 leave the field's own
        // font.
        when (DialogHelpers.getIntPref(
            requireContext(),
            0,
            "fontfamily",
            0
        )) {
            0 -> {
                FontResolver.applyFont(R.font.karla, binding.searchnote)
            }

            1 -> {
                FontResolver.applyFont(R.font.acme, binding.searchnote)
            }

            2 -> {
                FontResolver.applyFont(R.font.arapey, binding.searchnote)
            }

            3 -> {
                FontResolver.applyFont(R.font.felipa, binding.searchnote)
            }

            4 -> {
                FontResolver.applyFont(R.font.segmono, binding.searchnote)
            }

            5 -> {
                FontResolver.applyFont(R.font.urbanist, binding.searchnote)
            }

            6 -> {
                FontResolver.applyFont(R.font.peasone, binding.searchnote)
            }
        }


        return binding.root
    }

    /**
     * The last text typed in the field, written back into it by onResume.
     */
    private var searchedString: String? = ""
    val searchedNotes = ArrayList<NoteMainModel>()
    /**
     * The full set the text listener filters on every keystroke; matches go to the adapter, and
     * filtering never changes this list itself.
     */
    val noteList = ArrayList<NoteMainModel>()

    // The open popup's note: its checklist items and its images, for the PDF download.
    val tempNotes = ArrayList<ChecklistItem>()
    val filteredNotes = ArrayList<NoteImage>()

    /**
     * The delete button. With nothing selected it only flips select all back; otherwise it asks to
     * confirm, and delete hands the dialog to DispatchingClickListener mode 13, which deletes the
     * selected notes and leaves select mode.
     */
    private fun deleteSelectedNotes(
        adapter: NoteListAdapter,
        activity: Activity,
        onDeleteCallback: () -> Unit,
        onDissmisCallback: () -> Unit,
        updateWidget: () -> Unit,
        updateEmptyCallback: () -> Unit,
        justUnselectAll: () -> Unit
    ) {
        // With nothing selected the click has still flipped the select all box, so justUnselectAll
        // is the only action taken.
        if (adapter.getSelectedCount() <= 0) {
            justUnselectAll()
            return
        }
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.delete_selected_notes_dialog, null)
        val dialog = AlertDialog.Builder(activity).setView(dialogView).create()
        dialog.window?.let { DialogHelpers.setTransparentBackground(it) }
        // Runs on cancel, back, outside tap and after a delete alike.
        dialog.setOnDismissListener { onDissmisCallback() }
        dialog.show()
        dialogView.findViewById<View>(R.id.cancel_notes_btn).setOnClickListener { dialog.dismiss() }
        dialogView.findViewById<View>(R.id.delete_notes_btn).setOnClickListener {
            // The callbacks run only after the delete handler returns, in this order: focus and
            // keyboard, widget, then the delayed visibility check.
            DispatchingClickListener(13, this, dialog).onClick(it)
            onDeleteCallback()
            updateWidget()
            updateEmptyCallback()
        }
    }

    /**
     * Picks the label of the bulk pin button: Pin whenever any selected note is unpinned, Unpin
     * only when every selected note is pinned. An empty selection also gives Unpin, since both
     * flags are then false.
     */
    fun updatePinText() {
        val selectedNotes = notesadapter.getSelectedItems()
        val containsPinned =
            selectedNotes.isNotEmpty() && selectedNotes.any { it.pinned }
        val containsUnpinned =
            selectedNotes.isNotEmpty() && selectedNotes.any { !it.pinned }

        when {
            containsPinned && containsUnpinned -> binding.homePin.text =
                "Pin"

            containsUnpinned -> binding.homePin.text = "Pin"
            else -> binding.homePin.text = "Unpin"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLog.log(this@SearchFragment, "SearchLifeCycle:onViewCreated")
        // Called here because its observer is bound to viewLifecycleOwner, which exists only once
        // the view does.
        loadNotes()
        // Focus and keyboard are requested as soon as the view exists so typing can start at once;
        // the click runs openKeyboard through the click listener.
        binding.searchnote.performClick()
        binding.searchnote.requestFocus()

    }

    override fun onDestroy() {
        super.onDestroy()

        DebugLog.log(this@SearchFragment, "SearchLifeCycle:onDestroy")
        // The flag sits in the companion object, so it is cleared here, or it would carry into the
        // next search screen.
        selectMode = false
        hideKeyboard()
        pendingNoteId=-1L
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        DebugLog.log(this@SearchFragment, "SearchLifeCycle:onDestroyView")
        selectMode = false
        // The adapter outlives the view, so its selection mode is switched off here along with the
        // shared flag.
        notesadapter.selectionMode = false
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        DebugLog.log(this@SearchFragment, "SearchLifeCycle:onResume")
        DebugLog.log(
            this@SearchFragment,
            "checkCurrentListSizeSearchFragment ::: ${notesadapter.currentList.size}"
        )

        // Read again on each resume so a layout change made on another screen applies on return;
        // the same missing-activity and missing-key rules as in onCreate hold.
        gridLayout = (activity?.getSharedPreferences(
            activity?.packageName,
            Context.MODE_PRIVATE
        )?.getBoolean("notelayout", true) ?: false)
        val mActivity = activity
        // Both branches attach a new layout manager and the adapter, set compactLayout to the same
        // flag, and redraw every item so each is bound again under the new flag.
        when (gridLayout) {
            true -> {
                if (mActivity != null) {
                    val layoutManager: RecyclerView.LayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                    binding.notesrv.setLayoutManager(layoutManager) //2 is for vertically two items in grid are shown
                    binding.notesrv.setAdapter(notesadapter)
                    binding.notesrv.setNestedScrollingEnabled(false)
                    binding.notesrv.setHasFixedSize(true)
                    notesadapter.compactLayout = gridLayout
                    notesadapter.notifyDataSetChanged()
                    DebugLog.log(
                        this@SearchFragment,
                        "setRvGrid :::$gridLayout"
                    )
                }
            }

            false -> {
                if (mActivity != null) {
                    val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(mActivity)
                    binding.notesrv.setLayoutManager(layoutManager)
                    binding.notesrv.setAdapter(notesadapter)
                    binding.notesrv.setNestedScrollingEnabled(false)
                    binding.notesrv.setHasFixedSize(true)

                    notesadapter.compactLayout = gridLayout
                    notesadapter.notifyDataSetChanged()

                    DebugLog.log(
                        this@SearchFragment,
                        "setRvGrid111 :::$gridLayout"
                    )
                }
            }
        }
        // Setting the saved query fires the text listener, which filters noteList again and
        // submits the matches; after view re-creation this rebuilds the results.
        binding.searchnote.setText(searchedString)

        DebugLog.log(
            this@SearchFragment,
            "checkCurrentListSizeSearchFragment777 ::: ${notesadapter.currentList.size}"
        )

        updateEmptyState()
    }

    /**
     * Long click on a note: toggles select mode
     */
    override fun onNoteLongClick(position: Int): Boolean {
        // Out-of-range positions and locked notes return true, consuming the long click with no
        // change, so a long press never selects a locked note.
        if (position < 0 || position >= notesadapter.currentList.size || notesadapter.currentList.get(
                position
            ) == null || notesadapter.currentList[position].isLocked) return true
        // A long click while in select mode ends it: every selection is dropped and false is
        // returned without touching the clicked note.
        if (selectMode) {
            selectMode = false
            (activity as MainActivity?)?.unlockDrawer()

            DebugLog.log(
                this@SearchFragment,
                "checkCurrentListSizeSearchFragment999 ::: ${notesadapter.currentList.size}"
            )

            updateEmptyState()

            notesadapter.deselectAll()
            binding.selectedCount.text = notesadapter.getSelectedCount().toString()
            notesadapter.notifyDataSetChanged()
            return false
        } else {
            // Entering select mode locks the activity's drawer; every way out of select mode
            // unlocks it.
            selectMode = true
            (activity as MainActivity?)?.lockDrawer()

            DebugLog.log(
                this@SearchFragment,
                "checkCurrentListSizeSearchFragmentAAA ::: ${notesadapter.currentList.size}"
            )

            updateEmptyState()
            Log.d("selectmode", "onEditLongClickListener: $selectMode")
        }

        val note = notesadapter.currentList[position]
        // The clicked note becomes part of the selection by flipping the flag on the list's own
        // object, which the adapter's counts then read.
        note.selected = !(note?.selected ?: false)
        binding.selectedCount.text = notesadapter.getSelectedCount().toString()
        DebugLog.log(
            this@SearchFragment,
            "selectedListSize: ${notesadapter.getSelectedCount()}"
        )
        DebugLog.log(this@SearchFragment, "long clicked $selectMode")

        val lockedItems = notesadapter.currentList.filter { it.isLocked }.size
        DebugLog.log(this@SearchFragment, "Locked items: $lockedItems")

        val unlockedItems = notesadapter.currentList.size - lockedItems
        DebugLog.log(this@SearchFragment, "unLocked items: $unlockedItems")

        // Same label rule as select all: with 4 notes and 1 locked, 3 selected shows unselect all
        // and ticks the box. Unlike the select all handler, a smaller count does not untick the
        // box here.
        if (notesadapter.getSelectedCount() < unlockedItems) {
            binding.selectAllText.setText(getString(R.string.select_all))
        } else if (notesadapter.getSelectedCount() == notesadapter.currentList.size - lockedItems) {
            binding.selectAllText.setText(getString(R.string.unselect_all))
            DebugLog.log(this@SearchFragment, "HOMESELECTALL:CHECKED2")

            binding.homeSelectall.isChecked = true
        }

        // Update text dynamically based on selection
        updatePinText()
        notesadapter.notifyDataSetChanged()
        // Returns the note's new selected state.
        return notesadapter.currentList[position].selected
    }

    /**
     * Inside select mode a click toggles the note's selection; outside it, the click opens the
     * note. Out-of-range positions return false.
     */
    override fun onNoteClick(position: Int, id: Long): Boolean {
        hideKeyboard()
        DebugLog.log(this@SearchFragment, "notes clicked")
        if (position < 0 || position >= notesadapter.currentList.size || notesadapter.currentList.get(
                position
            ) == null
        ) return false
        DebugLog.log(this@SearchFragment, "long clicked $selectMode")
        if (selectMode) {
            val note = notesadapter.currentList[position]
            note.selected = !note.selected
            binding.selectedCount.text = notesadapter.getSelectedCount().toString()
            // Calculate locked and unlocked items
            val lockedItems = notesadapter.currentList.filter { it.isLocked }.size
            DebugLog.log(this@SearchFragment, "Locked items: $lockedItems")

            val unlockedItems = notesadapter.currentList.size - lockedItems
            DebugLog.log(this@SearchFragment, "unLocked items: $unlockedItems")

            if (notesadapter.getSelectedCount() > 0) {
                if (notesadapter.getSelectedCount() < unlockedItems) {
                    binding.selectAllText.setText(getString(R.string.select_all))
                    binding.homeSelectall.isChecked = false
                } else if (notesadapter.getSelectedCount() == notesadapter.currentList.size - lockedItems) {
                    binding.selectAllText.setText(getString(R.string.unselect_all))
                    DebugLog.log(this@SearchFragment, "HOMESELECTALL:CHECKED1")

                    binding.homeSelectall.isChecked = true
                }
            } else {
                // Dropping the last selection leaves select mode, mirroring how the first long
                // click entered it.
                selectMode = false
                (activity as MainActivity?)?.unlockDrawer()
                DebugLog.log(
                    this@SearchFragment,
                    "checkCurrentListSizeSearchFragment888 ::: ${notesadapter.currentList.size}"
                )

                updateEmptyState()
            }
            updatePinText()
            notesadapter.notifyDataSetChanged()
            return notesadapter.currentList[position].selected
        } else {
            // The bundle always carries isLocked false; a locked note goes to the pin lock screen
            // instead, with the same bundle.
            val noteAt = notesadapter.currentList[position]
            val noteID = noteAt.id
            val isFav = noteAt.favFlag
            val isArc = noteAt.isArchived
            val checkLock = noteAt.isLocked

            val data = bundleOf(
                "noteID" to noteID,
                "editMode" to false,
                "checklistClicked" to false,
                "audioClicked" to false,
                "isLocked" to false,
                "fromHome" to true,
                "isFav" to isFav,
                "isArc" to isArc,
                "isSearch" to true,
                )
            if (checkLock) {


                val currentDestination = findNavController().currentDestination

                if (currentDestination?.id == R.id.searchFragment)
                    findNavController().navigate(R.id.action_searchFragment_to_pinLockFragment, data)
                return false
            } else {
                val currentDestination = findNavController().currentDestination
                if (currentDestination?.id == R.id.searchFragment)
                    findNavController().navigate(R.id.action_searchFragment_to_noteFragment, data)
            }
        }
        return false

    }

    /**
     * Fav Click Function
     */
    override fun toggleFavourite(note: NoteMainModel) {
        DebugLog.log(this@SearchFragment, "onFavClickListener${note.favFlag}")

        if (note.favFlag) {
            // Only the id and the new flag reach the view model, and the copy just carries the
            // value. The shown list object is then changed in place, so the redraw at the end
            // shows the new state without waiting for a reload.
            val noteMainModel = note.copy(favFlag = false)
            // Save the updated note
            viewModel.setNoteFavorite(noteMainModel.id, noteMainModel.favFlag)
            note.favFlag = false
            Toast.makeText(
                requireContext(),
                "Note is removed from Favourite!",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val noteMainModel = note.copy(favFlag = true)
            // Save the updated note
            viewModel.setNoteFavorite(noteMainModel.id, noteMainModel.favFlag)
            note.favFlag = true
            Toast.makeText(
                requireContext(),
                "Note is added in Favourite!",
                Toast.LENGTH_SHORT
            ).show()
        }

        notesadapter.notifyDataSetChanged()

    }

    /**
     * Pin Click Function
     */
    override fun togglePin(note: NoteMainModel) {
        if (note.pinned) {

            // Same pattern as toggleFavourite: the view model gets the id and the new flag, then
            // the flag flips on the shown object; unlike toggleFavourite, no redraw is requested
            // here.
            val noteMainModel = note.copy(pinned = false)
            viewModel.setNotePinned(noteMainModel.id, noteMainModel.pinned)
            note.pinned = false
            Toast.makeText(
                requireContext(),
                "Note is Unpinned!",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val noteMainModel = note.copy(pinned = true)
            viewModel.setNotePinned(noteMainModel.id, noteMainModel.pinned)
            note.pinned = true
            Toast.makeText(
                requireContext(),
                "Note is Pinned!",
                Toast.LENGTH_SHORT
            ).show()
        }
        DebugLog.log(
            this@SearchFragment,
            "searchedListCheckonpin ::: ${searchedNotes.size}::::searchedString==${searchedString}"
        )
    }

    /**
     * Lock Click Function
     */
    override fun lockNote(note: NoteMainModel) {
        val pincode = PreferenceUtils.getStringPreference(
            requireContext(),
            0,
            "pincode",
            ""
        )
        // With an empty or absent stored pincode the note is left as it is and the pin lock screen
        // opens with lockStatus false; otherwise the note is marked locked straight away.
        if (pincode.isNullOrEmpty()) {
            DebugLog.log(
                this@SearchFragment,
                "lockbuttonif"
            )

            val data = bundleOf(
                "fromHome" to true,
                "lockStatus" to false,
                )
            val currentDestination = findNavController().currentDestination

            if (currentDestination?.id == R.id.searchFragment)
                // Navigation is also skipped unless the fragment is visible and not detached.
                if (isVisible && !isDetached) {
                    findNavController().navigate(R.id.action_searchFragment_to_pinLockFragment, data)
                }

        } else {
            DebugLog.log(
                this@SearchFragment,
                "lockbuttonelse"
            )

            viewModel.setNoteLocked(note.id, true)
        }
        notesadapter.notifyDataSetChanged()

        // Reloading attaches a fresh categories observer. The visibility check below reads the
        // current adapter list before any new list lands, and the data observer repeats the check
        // when one does.
        loadNotes()
        DebugLog.log(
            this@SearchFragment,
            "checkCurrentListSizeSearchFragmentCCC ::: ${notesadapter.currentList.size}"
        )

        updateEmptyState()
    }

    /**
     * Builds the options popup just above the note's menu icon and wires fav, pin, archive and
     * lock to NoteMenuClickListener modes 0 to 3, and download to DialogActionClickListener mode
     * 3.
     */
    override fun showNoteOptions(note: NoteMainModel, position: Long, imageView: ImageView) {
        DebugLog.log(
            this@SearchFragment,
            "imageview:::::w..${imageView.width}:::::::h..${imageView.height}"
        )

        // Inflate the popup window layout
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.note_option_popup, null)

        // Set up the PopupWindow
        popupWindow?.isFocusable = true
        popupWindow?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        popupWindow?.isOutsideTouchable = true
        popupWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        popupWindow?.contentView = view


        // Get the position of the clicked image view
        val location = IntArray(2)
        imageView.getLocationInWindow(location)
        val x = location[0]
        // Measured with UNSPECIFIED to get the popup's natural height before layout, so y puts its
        // bottom at the icon's top: an icon at y 900 and a popup 300 px tall give y 600.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val y = location[1] - view.measuredHeight // Position above the imageView

        popupWindow?.showAtLocation(imageView, Gravity.NO_GRAVITY, x, y)


        // Set click listeners for the popup items
        val favOption = view.findViewById<ConstraintLayout>(R.id.note_opt_fav)
        val pinOption = view.findViewById<ConstraintLayout>(R.id.note_opt_pin)
        val archiveOption = view.findViewById<ConstraintLayout>(R.id.note_opt_archive)
        val lockOption = view.findViewById<ConstraintLayout>(R.id.note_opt_lock)
        val downloadOption = view.findViewById<ConstraintLayout>(R.id.note_opt_download)


        val favText = view.findViewById<SaadTextView>(R.id.fav_text)
        val pinText = view.findViewById<SaadTextView>(R.id.pin_text)
        val archiveText = view.findViewById<SaadTextView>(R.id.archive_text)
        val lockText = view.findViewById<SaadTextView>(R.id.lock_text)

        // Labels and icons change only for true flags, and false flags keep what the layout
        // defines; this works because each call inflates a fresh view, so no earlier state carries
        // over.
        if (note.favFlag) {
            favText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.favoritetrue, 0, 0, 0)
            favText.text = getString(R.string.unFavorite)
        }
        if (note.pinned) {
            pinText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pinnedhome, 0, 0, 0)
            pinText.text = getString(R.string.unpin)
        }
        if (note.isArchived) {
            archiveText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unarchive, 0, 0, 0)
            archiveText.text = getString(R.string.unArchive)
        }

        favOption.setOnClickListener(NoteMenuClickListener(this, note, position, 0))
        pinOption.setOnClickListener(NoteMenuClickListener(this, note, position, 1))
        archiveOption.setOnClickListener(
            NoteMenuClickListener(
                this,
                note,
                position,
                2
            )
        )

        lockOption.setOnClickListener(
            NoteMenuClickListener(
                this,
                note,
                position,
                3
            )
        )


        // Html.fromHtml parses the stored note text as HTML, giving styled text for the download
        // listener.
        val s = Html.fromHtml(note.note)
        // The PDF download needs the note's checklist items, not the note row.
        viewModel.useCases.getCheckList(note.id).asLiveData().observe(viewLifecycleOwner, Observer(SearchListObserver(this, 1)))
        // Each opening of the popup adds another pair of observers bound to the view's lifetime;
        // they are removed only when the view is destroyed.
        viewModel.getImagesForNote(note.id).observe(viewLifecycleOwner, Observer(SearchListObserver(this, 2)))

        downloadOption.setOnClickListener(
            DialogActionClickListener(
                this,
                note, s, 3
            )
        )
    }

    /**
     * Archive Click Function
     */
    override fun toggleArchive(note: NoteMainModel) {
        DebugLog.log(this@SearchFragment, "onarcClickListener${note.isArchived}")

        if (note.isArchived) {
            val noteMainModel = note.copy(isArchived = false)
            // Save the updated note
            viewModel.setArchived(noteMainModel.id, noteMainModel.isArchived)

            note.isArchived = false
            when {
                // Unarchiving calls incrementCategorySize for the screen's category and, when the
                // note belongs to a specific category, for that one too; a screen on All Notes and
                // a note in Work gives one call for All Notes and one for Work.
                searchedString == null && noteCategory != "All Notes" -> {
                    viewModel.incrementCategorySize(noteCategory)
                    viewModel.incrementCategorySize("All Notes")
                }

                note.myNoteCategory == "All Notes" -> viewModel.incrementCategorySize(noteCategory)
                else -> {
                    viewModel.incrementCategorySize(noteCategory)
                    viewModel.incrementCategorySize(note.myNoteCategory)
                }
            }

            Toast.makeText(
                requireContext(),
                "Note is removed from Archive!",
                Toast.LENGTH_SHORT
            ).show()

        } else {
            val noteMainModel = note.copy(isArchived = true)
            // Save the updated note
            viewModel.setArchived(noteMainModel.id, noteMainModel.isArchived)

            note.isArchived = true
            // Archiving mirrors the branch above, calling deleteCategory on the same categories.
            when {
                searchedString == null && noteCategory != "All Notes" -> {
                    viewModel.deleteCategory(noteCategory)
                    viewModel.deleteCategory("All Notes")
                }

                note.myNoteCategory == "All Notes" -> viewModel.deleteCategory(noteCategory)
                else -> {
                    viewModel.deleteCategory(noteCategory)
                    viewModel.deleteCategory(note.myNoteCategory)
                }
            }

            Toast.makeText(
                requireContext(),
                "Note is added in Archive!",
                Toast.LENGTH_SHORT
            ).show()

        }

        notesadapter.notifyDataSetChanged()

        loadNotes()
        DebugLog.log(
            this@SearchFragment,
            "checkCurrentListSizeSearchFragmentBBB ::: ${notesadapter.currentList.size}"
        )

        updateEmptyState()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        DebugLog.log(this@SearchFragment, "pdfFile value: $pdfFile")
        DebugLog.log(
            this@SearchFragment,
            "onActivityResult invoked: requestCode=$requestCode, resultCode=$resultCode"
        )
        // A result counts only when it carries pdfRequestCode, is OK and has a URI, and only while
        // pdfFile is set.
        if (requestCode == pdfRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            data.data?.let { uri ->
                pdfFile?.let { file ->
                    val contentResolver = requireActivity().contentResolver
                    try {
                        // Write the PDF content to the chosen URI
                        contentResolver.openOutputStream(uri)?.use { outputStream ->
                            BufferedInputStream(FileInputStream(file)).use { inputStream ->
                                BufferedOutputStream(outputStream).use { outputStream ->
                                    val data = ByteArray(1024 * 8)
                                    // Copies 8 KiB (1024 * 8 bytes) at a time; read returns -1 at
                                    // end of file and the count read otherwise, so only bytes
                                    // actually read are written.
                                    var count = 0
                                    while (inputStream.read(data).also { count = it } != -1) {
                                        outputStream.write(data, 0, count)
                                    }
                                }
                            }
                        }
                        Toast.makeText(
                            activity,
                            "PDF saved to selected location",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: IOException) {
                        // An IOException during the copy prints the trace and skips the success
                        // toast.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
