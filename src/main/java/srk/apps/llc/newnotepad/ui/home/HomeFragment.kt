/*
 * Shows the user's notes in a two-column grid with text search, type and folder filters, and a
 * long-press multi-select mode, and opens the note or sketch screens when a pending note or
 * shortcut is flagged. onCreateView styles the system bars, registers the back callback, builds
 * the adapter once, wires listeners, and navigates for pending note ids. onViewCreated handles the
 * new-note flags on MainActivity. Search and applyFilter both rebuild displayedNotes from allNotes
 * and hand it to the adapter, and updateEmptyState then picks which views are visible from the
 * adapter's list size and the shared flags. State kept in the companion outlives each view, so
 * onDestroyView resets it, while onResume may post a one-time delayed task and starts an
 * app-update check whose result is handled in onActivityResult.
 */
package srk.apps.llc.newnotepad.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.g1_2
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import bb.LoadNotesBlock
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.notepad.color.note.keepnotes.onenote.R
import d1.UpdateInfoListener
import kb.ViewBinder
import kotlinx.coroutines.launch
import srk.apps.llc.newnotepad.MainActivity
import tb.BillingManager
import ua.SearchTouchListener
import x3.PurchaseResponseListener

class HomeFragment : kb.BaseFragment(),
    cb.NoteItemListener {
    /**
     * These fields are public and shared by every instance, so they keep their values across view
     * recreation and any class can set them before this screen is shown.
     */
    companion object {
        /**
         * True while long-press multi-select is active; updateEmptyState then shows the select-all
         * bar instead of the bottom navigation.
         */
        var selectionMode = false
        /**
         * When true the menu button shows a back arrow, and clearing the search text reloads the
         * notes; onResume sets it back to false.
         */
        var isBackNavigation = false

        /**
         * -1 means no pending note; any other value makes onCreateView open that note once.
         */
        var pendingNoteId: Long = -1
        /**
         * Checked in onCreateView before loadNotes; onDestroyView sets it back to true.
         */
        var shouldLoadNotes = true
        /**
         * Checked in onResume and set false before the delayed task is posted, so the task is
         * posted only while this stays true.
         */
        var promptPending=true
    }
    lateinit var binding: xa.FragmentHomeBinding
    private lateinit var notesadapter: va.NotesAdapter
    /**
     * Source list that search and applyFilter scan; neither of them modifies it.
     */
    private var allNotes: List<db.Note> = ArrayList()
    /**
     * Reused buffer, cleared and refilled on every search or filter pass before being handed to
     * the adapter.
     */
    private val displayedNotes = mutableListOf<db.Note>()
    /**
     * The factory casts the activity's application to MyApplication to reach its repository, so
     * hosting this fragment elsewhere throws ClassCastException.
     */
    private val viewModel: bb.NotesViewModel by viewModels {
        bb.NotesViewModelFactory((requireActivity().application as srk.apps.llc.newnotepad.MyApplication).repository)
    }

    private var navigatedToNote = false

    /**
     * lateinit, so onDestroyView checks isInitialized before touching it.
     */
    private lateinit var callback: OnBackPressedCallback
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With pendingNoteId = 42, the bundle carries noteID 42 with editMode false; the id is
        // cleared only when navigation actually happens from nav_home, so it stays pending if the
        // controller is elsewhere.
        if (pendingNoteId != -1L) {
            val noteId = pendingNoteId
            Log.d("duplicateId", "onCreateView: $noteId")

            val bundle = bundleOf(
                "noteID" to noteId,
                "editMode" to false,
                "checklistClicked" to false,
                "audioClicked" to false
            )

            val nav = findNavController()
            if (nav.currentDestination?.id == R.id.nav_home) {
                pendingNoteId = -1L
                nav.navigate(R.id.home_to_noteFragment, bundle)
            }
        }


            if (shouldLoadNotes) loadNotes()



        // resolveRefs = true follows attribute references, so typedValue.data holds the final
        // value, which is used as the bar color.
        val typedValue = TypedValue()
        context?.theme?.resolveAttribute(R.attr.mycolor1, typedValue, true)
        val colorPrimaryDark = typedValue.data

        activity?.let {
            val window = it.window
            // The window draws statusBarColor and navigationBarColor only with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = colorPrimaryDark
            window.navigationBarColor =  colorPrimaryDark

        }
        // The callback is bound to the activity's lifecycle, not the view's, so onDestroyView
        // removes it explicitly; otherwise each new view would add another one.
        callback = kb.BackPressCallback(this)
        activity?.let {
            it.onBackPressedDispatcher.addCallback(
                it,
                callback
            )
        }
        // Prevent double initialization
        if (!::notesadapter.isInitialized) {
            // The adapter receives this fragment as its item listener, so taps reach onItemClick
            // and onItemLongClick.
            notesadapter = va.NotesAdapter(this)
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            binding.notesRecyclerView.layoutManager = layoutManager
            binding.notesRecyclerView.adapter = notesadapter
            binding.notesRecyclerView.isNestedScrollingEnabled = false
            binding.notesRecyclerView.setHasFixedSize(true)
        }

        // A freshly built adapter has an empty list, so the first pass shows the empty icon until
        // notes arrive.
        updateEmptyState()
        // HomeClickListener takes this fragment and an integer code; the same class serves codes
        // 0, 1, 2, 11 and 12 below.
        binding.menuButton.setOnClickListener(kb.HomeClickListener(this,2))
        val bottomNav = binding.bottomNavBar
        bottomNav.navItemListener= kb.BottomNavListener(this)
        bottomNav.addItemId = R.id.action_add
        binding.selectAllContainer.setOnClickListener(kb.ClearClickListener)
        binding.selectAllButton.setOnClickListener(kb.HomeClickListener(this,11))
        binding.optionsButton.setOnClickListener(kb.SearchClickListener)

        // The chain below reads inside out: code 13 is bound first on filterLayout, each call's
        // result supplies the view for the next, and filterContent finally gets
        // ClearClickListener.
        binding.filterButton.setOnClickListener(kb.HomeClickListener(this,12))
        // wire up the options of the filter panel
        ViewBinder.bindClick(this, 10,
            ViewBinder.bindClick(this, 9,
            ViewBinder.bindClick(this, 8,
            ViewBinder.bindClick(this, 7,
            ViewBinder.bindClick(this, 6,
            ViewBinder.bindClick(this, 5,
            ViewBinder.bindClick(this, 4,
            ViewBinder.bindClick(this, 3,
            ViewBinder.bindClick(this, 17,
            ViewBinder.bindClick(this, 16,
            ViewBinder.bindClick(this, 15,
            ViewBinder.bindClick(this, 14,
            ViewBinder.bindClick(this, 13, binding.filterLayout).firstOption).secondOption).thirdOption).fourthOption).fifthOption).sixthOption).seventhOption).eighthOption).ninthOption).tenthOption).eleventhOption).twelfthOption).filterContent
            .setOnClickListener(kb.ClearClickListener)

        // Unlike pendingNoteId, this id is not cleared here, and while it is set onResume skips
        // the delayed task; this bundle also carries imageClicked.
        if (MainActivity.noteIdToOpen!=-1L){
            val bundle = bundleOf(
                "noteID" to MainActivity.noteIdToOpen,
                "editMode" to false,
                "checklistClicked" to false,
                "audioClicked" to false,
                "imageClicked" to false
            )
            navigatedToNote = false
            val nav = findNavController()
            if (nav.currentDestination?.id == R.id.nav_home) {
                nav.navigate(R.id.home_to_noteFragment, bundle)
            }
        }
        // Same path for a reminder's note; if both ids are set, each navigation is still guarded
        // by the nav_home check.
        if (MainActivity.reminderNoteIdToOpen!=-1L){
            val bundle = bundleOf(
                "noteID" to MainActivity.reminderNoteIdToOpen,
                "editMode" to false,
                "checklistClicked" to false,
                "audioClicked" to false,
                "imageClicked" to false
            )
            navigatedToNote = false
            val nav = findNavController()
            if (nav.currentDestination?.id == R.id.nav_home) {
                nav.navigate(R.id.home_to_noteFragment, bundle)
            }
        }

        // Cleared before the TextWatcher below is attached, so this reset does not trigger it.
        binding.searchEditText.setText("")
        binding.searchEditText.clearFocus()
        binding.searchIcon.setOnClickListener(kb.HomeClickListener(this, 0))
        binding.searchEditText.setOnClickListener(kb.HomeClickListener(this, 1))
        binding.searchEditText.setOnTouchListener(SearchTouchListener(this))
        binding.searchEditText.addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // afterTextChanged does not update the adapter on empty text, so clearing the
                // field in back-navigation mode restores the list here by reloading it.
                if (s.isNullOrEmpty() && isBackNavigation) {
                    binding.filterOverlay.visibility = View.VISIBLE
                    loadNotes()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // Cleared on every edit, including when the text becomes empty, but the adapter is
                // updated only for non-empty text.
                displayedNotes.clear()
                if (s.isNotEmpty()) {
                    binding.filterOverlay.visibility = View.GONE
                    Log.d("filter", "afterTextChanged:  ,  $s")
                    for (n in allNotes){
                        // Case-insensitive substring match on title or content: typing "Shop"
                        // matches a note titled "shopping list" because both sides are lowercased.
                        if (n.title.lowercase().contains(s.toString().lowercase())
                            || n.content.lowercase().contains(s.toString().lowercase())){
                            displayedNotes.add(n)
                            Log.d("filter", "afterTextChanged: $n ,  $s")
                        }

                    }


                    // The lowercased query goes to the adapter together with the matches.
                    notesadapter.submitFiltered(displayedNotes, s.toString().lowercase())
                    updateEmptyState()
                }

            }
        })
        // The result of isReady is ignored here; onResume uses it as a condition.
        if (activity != null) {
            (activity as MainActivity?)?.isReady()
        }



        return binding.root
    }

    /**
     * Resets the shared companion flags so the next view of this screen starts outside selection
     * mode, with no pending note, and loads notes again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // remove back callback
        if (::callback.isInitialized) {
            // Disabled before removal so it cannot handle a back press in between.
            callback.isEnabled = false

            callback.remove()
        }

        // reset UI state
        selectionMode = false
        pendingNoteId = -1L
        shouldLoadNotes = true
    }
    /**
     * Shows the loading view and hides the toolbar and search bar, then starts collecting notes in
     * the view model's scope, so the work is not tied to this view.
     */
    fun loadNotes() {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.toolbarGroup.visibility = View.GONE
        binding.searchBarGroup.visibility = View.GONE
        binding.loadingText.text = "Loading Notes"

        val ctx = requireContext()
        // Preferences file named after the package, mode 0 being MODE_PRIVATE; addToTop is true
        // unless "addtobottom" has been stored as true.
        val addToTop = !ctx.getSharedPreferences(ctx.packageName, 0).getBoolean("addtobottom", false)
        val notesFlow = viewModel.repository.getAllNotes(addToTop)
        val loadedNotes = ArrayList<db.Note>()
        viewModel.viewModelScope.launch(block = LoadNotesBlock(notesFlow, viewModel, loadedNotes, null))

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        viewModel.purchaseResults.observe(viewLifecycleOwner,PurchaseResponseListener(this))
    }


    /**
     * requireContext throws when the fragment is detached; the catch logs that and any other
     * failure instead of crashing, and a null window token is passed if the view is gone.
     */
    fun hideKeyboard() {
        try {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.windowToken, 0) // 0 = flag
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Depends only on the adapter's list size, selectionMode, search focus and isBackNavigation,
     * so call it after any of these change.
     */
    fun updateEmptyState() {
        if (notesadapter.currentList.size > 0) {
            binding.loadingLayout.visibility = View.GONE
            binding.toolbarGroup.visibility = View.VISIBLE
            binding.searchBarGroup.visibility = View.VISIBLE
            // Resets the loader text away from "Loading Notes" once notes are shown.
            binding.loadingText.text = getString(R.string.no_notes)
            binding.emptyIcon.visibility = View.GONE
            binding.notesRecyclerView.visibility=View.VISIBLE

            // In selection mode the select-all bar replaces the bottom navigation.
            if (selectionMode){
                binding.bottomNavBar.visibility=View.GONE
                binding.selectAllContainer.visibility = View.VISIBLE
            }else{
                binding.bottomNavBar.visibility=View.VISIBLE
                binding.selectAllContainer.visibility = View.GONE
            }

        }
        else if (notesadapter.currentList.size<=0){
            binding.bottomNavBar.visibility=View.VISIBLE
            binding.selectAllContainer.visibility = View.GONE
            binding.emptyIcon.visibility = View.VISIBLE
            binding.notesRecyclerView.visibility=View.GONE


            // With an empty result while the search field has focus, the toolbar and search groups
            // are hidden; otherwise they are shown over the empty icon.
            if (binding.searchEditText.hasFocus()){
                binding.toolbarGroup.visibility = View.GONE
                binding.searchBarGroup.visibility = View.GONE
            }else{
                binding.toolbarGroup.visibility = View.VISIBLE
                binding.searchBarGroup.visibility = View.VISIBLE
            }

            binding.notesRecyclerView.visibility=View.GONE
        }
        // The menu icon follows isBackNavigation whether the list is empty or not.
        if (isBackNavigation){
            binding.menuButton.setImageResource(R.drawable.ic_backarrow)
        }else {
            binding.menuButton.setImageResource(R.drawable.ic_drawer)
        }
    }




    /**
     * A positive folderId wins and ignores type; otherwise type 1 keeps checklist notes, 2 image
     * notes and 3 audio notes. Any other type with folderId <= 0 returns early and leaves the list
     * and overlay as they were. Example: type 2 with A (hasImage) and B (no image) yields [A].
     */
    fun applyFilter(type: Int,folderId: Int) {
        if (folderId >0){
            displayedNotes.clear()
            for (n in allNotes){
                if (n.folderId==folderId){
                    displayedNotes.add(n)
                }
            }
        }else{
            if (type <= 0 || type > 3) return

            displayedNotes.clear()

            for (n in allNotes) {
                when (type) {
                    1 -> if (!n.hasChecklist) continue
                    2 -> if (!n.hasImage) continue
                    3 -> if (!n.hasAudio) continue
                }
                displayedNotes.add(n)
            }
        }


        // Passes an empty query, since these results come from a filter rather than search text.
        notesadapter.submitFiltered(displayedNotes, "")
        binding.filterOverlay.visibility = View.GONE
        updateEmptyState()
    }

        /**
         * Each MainActivity shortcut flag is checked on its own and none is cleared here; every
         * navigation still requires the current destination to be nav_home.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            if (MainActivity.openImageNote) {
                val bundle = bundleOf(
                    "noteID" to -1L,
                    "editMode" to true,
                    "checklistClicked" to false,
                    "audioClicked" to false,
                    "imageClicked" to true
                )
                val nav = findNavController()
                if (nav.currentDestination?.id == R.id.nav_home) {
                    nav.navigate(R.id.home_to_noteFragment, bundle)
                }
            }
            // Sketches use a separate destination and argument keys (fromOutside, newSketch)
            // instead of the note flags.
            if (MainActivity.openSketch) {

                val bundle = bundleOf(
                    "noteID" to -1L,
                    "editMode" to true,
                    "fromOutside" to true,
                    "newSketch" to true
                )

                val nav = findNavController()
                if (nav.currentDestination?.id == R.id.nav_home) {
                    nav.navigate(R.id.home_to_sketch, bundle)
                }

            }
            if (MainActivity.openNewNote) {

                val nav = findNavController()
                if (nav.currentDestination?.id == R.id.nav_home) {
                    // Navigates without a bundle, so the note screen gets its default arguments.
                    nav.navigate(R.id.home_to_noteFragment)
                }

            }
            if (MainActivity.openAudioNote) {
                val bundle = bundleOf(
                    "noteID" to -1L,
                    "editMode" to true,
                    "checklistClicked" to false,
                    "audioClicked" to true,
                    "imageClicked" to false
                )
                val nav = findNavController()
                if (nav.currentDestination?.id == R.id.nav_home) {
                    nav.navigate(R.id.home_to_noteFragment, bundle)
                }
            }
            if (MainActivity.openChecklistNote) {
                val bundle = bundleOf(
                    "noteID" to -1L,
                    "editMode" to true,
                    "checklistClicked" to true,
                    "audioClicked" to false,
                    "imageClicked" to false
                )
                val nav = findNavController()
                if (nav.currentDestination?.id == R.id.nav_home) {
                    nav.navigate(R.id.home_to_noteFragment, bundle)
                }
            }
        }


    /**
     * Outside selection mode this opens the tapped note and returns false; in selection mode it
     * toggles that note and returns its new selected state. Example: with 3 notes and 2 selected,
     * tapping the third gives count 3 equal to size, so the button reads unselect_all. The bounds
     * check ignores stale positions.
     */
    override fun onItemClick(position: Int, id: Long): Boolean {

            if (position >= 0 && position < notesadapter.currentList.size) {
                if (notesadapter.currentList[position] != null) {
                    if (!selectionMode) {
                        val noteId = notesadapter.currentList[position].id
                        if (noteId >= 0) {

                            val bundle = bundleOf(
                                "noteID" to noteId,
                                "editMode" to false,
                                "checklistClicked" to false,
                                "audioClicked" to false
                            )

                            val nav = findNavController()
                            if (nav.currentDestination?.id == R.id.nav_home) {
                                nav.navigate(R.id.home_to_noteFragment, bundle)
                            }
                        }
                    } else {
                        // isSelected is changed in place on the list item, so the adapter is told
                        // to redraw every item below.
                        notesadapter.currentList[position].isSelected =
                            !notesadapter.currentList[position].isSelected
                        binding.selectedCount.text = notesadapter.selectedCount().toString()

                        if (notesadapter.selectedCount() > 0) {
                            if (notesadapter.selectedCount() < notesadapter.currentList.size) {
                                binding.selectAllButton.text = getString(R.string.select_all)
                            } else if (notesadapter.selectedCount() == notesadapter.currentList.size) {
                                binding.selectAllButton.text = getString(R.string.unselect_all)
                            }
                        } else {
                            // Unselecting the last note leaves selection mode and brings back the
                            // bottom navigation.
                            selectionMode = false
                            updateEmptyState()
                        }

                        notesadapter.notifyDataSetChanged()
                        return notesadapter.currentList[position].isSelected
                    }
                }
            }

        return false


    }
    /**
     * Toggles selection mode. Entering locks the drawer and selects the pressed note; leaving
     * unlocks it, clears every selection and returns false. Out-of-range positions return true
     * without any change.
     */
    override fun onItemLongClick(position: Int, id: Long): Boolean {
        if (position >= 0 && position < notesadapter.currentList.size) {
            if (notesadapter.currentList[position]!=null) {
                if (selectionMode) {
                    selectionMode = false
                    (activity as MainActivity?)?.unlockDrawer()

                    updateEmptyState()
                    notesadapter.clearSelection()
                    binding.selectedCount.text = notesadapter.selectedCount().toString()
                    notesadapter.notifyDataSetChanged()
                    return false
                } else {

                    selectionMode = true
                    (activity as MainActivity?)?.lockDrawer()
                    Log.d("selectmode", "onEditLongClickListener: $selectionMode")
                    updateEmptyState()
                    notesadapter.currentList[position].isSelected =
                        !notesadapter.currentList[position].isSelected
                    binding.selectedCount.text = notesadapter.selectedCount().toString()

                    if (notesadapter.selectedCount() < notesadapter.currentList.size) {
                        binding.selectAllButton.text = getString(R.string.select_all)
                    } else if (notesadapter.selectedCount() == notesadapter.currentList.size) {
                        binding.selectAllButton.text = getString(R.string.unselect_all)
                    }
                    notesadapter.notifyDataSetChanged()
                    return notesadapter.currentList[position].isSelected
                }
            }
        }
        return true
    }

    /**
     * appUpdateInfo is an asynchronous Play Core task, and the listener receives the manager and
     * this fragment once it succeeds. Runs on every onResume.
     */
    fun checkAppUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(requireActivity())
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(
            UpdateInfoListener(appUpdateManager, this)
        )
    }
    /**
     * Leaves selection mode from outside the list gestures: the flag, drawer lock and adapter
     * selection are reset before visibility is refreshed.
     */
    fun exitSelectionMode() {
        selectionMode = false
        (activity as MainActivity?)?.unlockDrawer()
        notesadapter.clearSelection()
        updateEmptyState()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive while the fragment is not added and resumed are dropped, so the
        // dialog is never built on a detached or paused screen.
        if (!isAdded || !isResumed || isRemoving || isDetached) {
            return
        }
        if (resultCode!=Activity.RESULT_OK){
            // Only a non-OK result for request code 1000 shows the dialog; it cannot be dismissed
            // by tapping outside, and each button hands a different code to UpdateDialogListener.
            if (requestCode == 1000) {
                val title=resources.getString(R.string.updaterequired)

                AlertDialog.Builder(requireContext())
                    .setTitle(title)
                    .setIcon(R.drawable.ic_google_play_store)
                    .setMessage("Cool features and bug fixes are added in new version. Update is required")
                    .setCancelable(false)
                    .setPositiveButton(
                        "Ok",
                        kb.UpdateDialogListener(this,0)
                    )
                    .setNegativeButton(
                        "Cancel",
                        kb.UpdateDialogListener(this,1)
                    )
                    .create()
                    .show()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            val mainActivity = activity as MainActivity?

            if (mainActivity?.isReady() == true &&
                !BillingManager.isPremium &&
                promptPending &&
                MainActivity.noteIdToOpen == -1L &&
                MainActivity.reminderNoteIdToOpen== -1L &&
                !MainActivity.openImageNote &&
                !MainActivity.openAudioNote &&
                !MainActivity.openNewNote &&
                !MainActivity.openChecklistNote &&
                !MainActivity.openSketch) {

                promptPending = false

                // Runs the task 800 ms later on the main thread, after the screen has resumed.
                Handler(Looper.getMainLooper()).postDelayed(g1_2(this), 800)
            }
        }

        // Each resume also rechecks for updates and resets the search text, filter overlay,
        // back-navigation flag and drawer lock.
        checkAppUpdate()
        binding.searchEditText.setText("")
        binding.filterOverlay.visibility = View.GONE
        binding.searchEditText.clearFocus()

        isBackNavigation=false
        (activity as MainActivity?)?.unlockDrawer()
    }

    /**
     * Pairs with onResume: the drawer stays locked and the keyboard hidden while another screen
     * covers this one.
     */
    override fun onPause() {
        super.onPause()
        (activity as MainActivity?)?.lockDrawer()
        hideKeyboard()

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
