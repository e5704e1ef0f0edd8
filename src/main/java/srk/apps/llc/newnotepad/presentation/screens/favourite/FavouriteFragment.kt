/*
 * Shows the user's favourite notes, meaning notes flagged favourite that are neither trashed nor
 * archived, in a grid or a list. It lets the user open a note, select several notes, and
 * unfavourite or pin them. observeFavouriteNotes streams matching rows through the view model's
 * favouriteNotes LiveData into the adapter, and each submitted list ends in updateViewState.
 * updateViewState switches between the empty state and the list, shows the selection footer, and
 * decides whether to load or show a native ad. Selection state lives in a companion flag shared by
 * the click handlers, the back callback and the action listeners.
 */
package srk.apps.llc.newnotepad.presentation.screens.favourite

import app.encoding.AnalyticsLogger

import app.ads3.InterstitialAds
import app.ads3.NativeAdHelper
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.notepad.color.note.keepnotes.onenote.R
import app.notes.list2.HiltScreenFragment
import app.notes.list2.ScreenNativeAdListener
import app.billing2.AppConstants
import androidx.room.RoomSQLiteQuery
import app.notes.NoteDatabase
import app.notes.NoteQueryTask
import app.notes.list2.toNoteMainModel
import app.notes.list2.toUpdateByID
import app.favourite.entry.FavouriteActionListener
import notes.model.NoteRecord
import app.binding.ListItemBinding
import app.favourite.entry.ImpressionInterstitialCallback
import app.favourite.entry.NoteListAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.image.loader.ImageLoadListener
import app.notes2.NoteMainModel
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM
import app.logging.DebugLog

class FavouriteFragment : HiltScreenFragment(1), ImageLoadListener  {

    companion object {
        /**
         * Being in the companion, these values outlive any single fragment instance, so onDestroy
         * resets both to stop a later instance from inheriting them.
         */
        var selectionMode = false // Track selection mode state
        /**
         * -1 means no pending note; onCreateView opens the note with this id once and then clears
         * it back to -1.
         */
        var duplicateNoteId: Long = -1
    }
    /**
     * Set once in onCreate from preferences and read only when onCreateView picks the layout
     * manager.
     */
    private var isGridLayout = true
    lateinit var binding: ListItemBinding
    lateinit var favoritesAdapter: NoteListAdapter
    val viewModel: NoteVM by viewModels()
    private lateinit var backCallback: OnBackPressedCallback
    /**
     * Limits the ad to one per view. It is set after a cached ad is placed and reset in
     * onDestroyView.
     */
    var nativeAdShown = false
    /**
     * Holds the current collector so that a repeated observeFavouriteNotes call can cancel the old
     * one before starting another.
     */
    private var favouriteJob: Job? = null

    /**
     * Called from onCreateView and again after a note is unfavourited.
     */
    fun observeFavouriteNotes() {
        val vm = viewModel
        val noteDao = vm.repository.dao as NoteDatabase
        // Room query with no bind arguments that matches favourite notes outside trash and
        // archive.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM Note where favFlag = 1 AND trashFlag = 0 AND isArchived = 0", 0)
        val tables = arrayOf("Note")
        // The flow is tied to the Note table, so it emits again after any write to that table,
        // including the flag updates made by the toggle methods.
        val favouriteFlow = DebugLog.createFlow(noteDao.database, tables, NoteQueryTask(noteDao, query, 4))
        val list = ArrayList<NoteMainModel>()
        Log.d("MODAL LIST ??", "getNoteDataForHomeFragment: flow catch : "+list.size)
        // Without the cancel, each call would add another collector posting to the same LiveData.
        favouriteJob?.cancel()
        // Collection runs in viewModelScope, so it is not stopped when the view is destroyed; only
        // the next call's cancel or the view model's end stops it.
        favouriteJob = vm.viewModelScope.launch {
            favouriteFlow.collect { notes ->
                list.clear()
                // Kind 4 yields Note rows; the adapter takes them as list rows.
                (notes as List<*>).forEach { list.add((it as NoteRecord).toNoteMainModel()) }
                // postValue receives a copy, so clearing the shared list on the next emission does
                // not alter a list the adapter already holds.
                vm.favouriteNotes.postValue(list.toList())
            }
        }
        // Removing first keeps a single observer on the view lifecycle even when this method runs
        // several times for the same view.
        vm.favouriteNotes.removeObservers(viewLifecycleOwner)
        vm.favouriteNotes.observe(viewLifecycleOwner) { notes ->
            favoritesAdapter.submitList(notes) { updateViewState() }
        }
    }

    /**
     * Also disables and removes the back callback, which stops it from running in case the
     * view-scoped registration has not removed it yet.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::backCallback.isInitialized) {
            backCallback.isEnabled = false
            backCallback.remove()
        }
        selectionMode = false
        duplicateNoteId = -1
    }

    /**
     * Works from the adapter's current list, so it only reflects data already submitted; that is
     * why the observer calls it from the submitList callback.
     */
    fun updateViewState() {
        DebugLog.logDebug(this, "infav")
        val contentSize = favoritesAdapter.currentList.size
        // Example: five favourites show the list and hide bodyLayout, which is what the zero case
        // shows instead.
        if(contentSize > 0) {
            // Show list view, hide empty state
            binding.bodyLayout.visibility = View.GONE
            binding.itemList.visibility = View.VISIBLE



            // The footer holds the selection actions, so it follows the shared selectionMode flag.
            if (selectionMode) {
                binding.footerLayout.visibility = View.VISIBLE
            } else {
                binding.footerLayout.visibility = View.GONE
            }
            DebugLog.logDebug(this, "native_visible1")
            // Example: with two notes the ad root is hidden; with three or more an ad may be
            // requested.
            if (contentSize >= 3 ) {
                DebugLog.logDebug(this, "content_size"+contentSize)

                // Once an ad has been placed for this view, later calls leave the ad area as it
                // is.
                if (!nativeAdShown) {
                    val activity = activity
                    if (activity != null) {
                        // Premium status is read fresh on each call from the app's private
                        // preferences, and a missing key counts as not premium.
                        val user = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                            .getBoolean("IsPremiumPurchased", false)

                        // Premium users and offline devices get the ad root hidden instead of a
                        // load attempt.
                        if (!user && (activity as MainActivity).isNetworkConnected() ) {
                            val context = context
                            if (context != null) {
                                val container : ConstraintLayout = binding.includedBinding.parentNativeContainer as ConstraintLayout
                                val params = container.layoutParams
                                // The container gets a fixed height before any content arrives, so
                                // the slot keeps its size while the ad loads.
                                params.height = resources.getDimensionPixelSize(R.dimen._100sdp)
                                container.layoutParams = params
                                // With nothing cached, the listener is registered before the load
                                // starts so the result can come back to this screen, and a loading
                                // label fills the slot meanwhile.
                                if (NativeAdHelper.cachedNativeAd == null) {
                                    NativeAdHelper.nativeAdListener = ScreenNativeAdListener(this, context, 1)

                                    container.visibility = View.VISIBLE
                                    val loadingAd : TextView = binding.includedBinding.loadingAd as TextView
                                    loadingAd.visibility = View.VISIBLE
                                    val containerAdmob : FrameLayout = binding.includedBinding.admobNativeContainer as FrameLayout
                                    containerAdmob.removeAllViews()
                                    NativeAdHelper.loadScreenNativeAd(context, AppConstants.nativeAdUnitId, "favourite")
                                } else {

                                    // If an ad is already cached, check if the fragment is still active
                                    if (isVisible) {
                                        // The cached ad is only placed when the fragment is
                                        // currently visible; otherwise it stays cached for a later
                                        // call.
                                        val container : ConstraintLayout = binding.includedBinding.parentNativeContainer as ConstraintLayout
                                        container.visibility = View.VISIBLE
                                        val nativeAd = NativeAdHelper.cachedNativeAd
                                        val containerAdmob : FrameLayout = binding.includedBinding.admobNativeContainer as FrameLayout
                                        nativeAd?.let {
                                            NativeAdHelper.populateNativeAd(
                                                it, context,
                                                container,containerAdmob,120,"favourite")
                                        }

                                        // Clearing the cache after placing the ad stops the same
                                        // ad object from being populated into another container.
                                        NativeAdHelper.cachedNativeAd = null
                                        nativeAdShown = true
                                    }
                                }
                            }


                        } else {
                            binding.includedBinding.nativeRoot.visibility = View.GONE
                        }
                    }
                }



            } else {
                binding.includedBinding.nativeRoot.visibility = View.GONE
            }


        } else if(contentSize == 0) {
            // Zero notes hide the ad, the footer and the list and show the empty-state body.
            binding.includedBinding.nativeRoot.visibility = View.GONE
            binding.footerLayout.visibility = View.GONE
            binding.bodyLayout.visibility = View.VISIBLE
            binding.itemList.visibility = View.GONE

        }


    }
    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view starts without an ad, so it must be allowed to place one again.
        nativeAdShown = false

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // Runs on every view creation, including returns from the note screen.
        InterstitialAds.showDefaultInterstitial(activity = activity, dismissCallback = ImpressionInterstitialCallback )
    }

    override fun onResume() {
        super.onResume()

        // The refresh is posted to the main looper with a 500 ms delay rather than run at once.
        Handler(Looper.getMainLooper()).postDelayed({
            updateViewState()

        }, 500)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)// Default layout state (set true if grid)
        // With no activity the preferences are null, value is null and the comparison makes
        // isGridLayout false, so a list is used; a missing key gives true and a grid.
        val prefs = activity?.getSharedPreferences(activity?.packageName, Context.MODE_PRIVATE)
        val value = prefs?.getBoolean("notelayout",true)
        isGridLayout = value == true
    }

    /**
     * Sets up back handling, the adapter and the click listeners, then calls updateViewState on
     * the still-empty adapter so the empty state shows before observeFavouriteNotes delivers the
     * first list.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):  View {

        // Track screen view
        AnalyticsLogger.logEvent("fav_note_screen")

        // Handle back button
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // As on the archive screen: back leaves selection mode first, else this screen.
                if (selectionMode) {
                    // Reuses the close-selection click handler, so back runs the same reset as
                    // tapping leadingImage.
                    binding.leadingImage.performClick()
                } else if (DebugLog.navController(this@FavouriteFragment).currentDestination?.id == R.id.favouriteFragment) {
                    DebugLog.navController(this@FavouriteFragment).popBackStack()
                }
            }
        }
        // Registered against the view, so it is removed with the view; onDestroy also removes it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)



        // Setup RecyclerView
        favoritesAdapter = NoteListAdapter(this)
        // Grid mode uses two staggered vertical columns.
        val layoutManager = if (isGridLayout) {
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        } else {
            LinearLayoutManager(context)
        }
        binding.itemList.layoutManager = layoutManager
        binding.itemList.adapter = favoritesAdapter

        // A pending duplicate id sends the user straight into that note in view mode.
        if (duplicateNoteId != -1L){
            android.util.Log.d("duplicateId", "onCreateView: "+ duplicateNoteId)
            val id = duplicateNoteId
            val bundle = bundleOf("noteID" to id, "editMode" to false, "checklistClicked" to false, "audioClicked" to false, "isFav" to true,)
            val currentDestination = DebugLog.navController(this).currentDestination
            if (currentDestination?.id == R.id.favouriteFragment) {
                // The id is cleared only when navigation actually goes ahead. If this screen is
                // not the current destination, the id stays pending for the next onCreateView.
                duplicateNoteId = -1
                DebugLog.navController(this).navigate(R.id.action_favouriteFragment_to_noteFragment, bundle)
            }
        }

        // Closes selection mode: the footer is hidden through updateViewState and every selection
        // is cleared.
        binding.leadingImage.setOnClickListener {
            selectionMode = false
            updateViewState()
            favoritesAdapter.clearSelection()
        }
        // The selection bar: fav_selectall toggles select-all, un_favorite removes the selection
        // from favourites, fav_lock locks or unlocks it and fav_pin pins or unpins it.
        binding.captionText.setOnClickListener(FavouriteActionListener(this, 1))
        binding.badgeText.setOnClickListener(FavouriteActionListener(this, 2))
        binding.titleText.setOnClickListener(FavouriteActionListener(this, 3))
        binding.subtitleText.setOnClickListener(FavouriteActionListener(this, 4))



        // Initial updates
        updateViewState()
        observeFavouriteNotes()


        return binding.root
    }
    /**
     * Example: an unlocked and a locked note selected gives "Lock"; only locked notes gives
     * "Unlock".
     */
    fun updateLockButton() {
        val noteMainModelList: List<NoteMainModel> = favoritesAdapter.getSelectedItems()
        val anyLocked: Boolean = noteMainModelList.any { it.isLocked }
        val anyUnlocked: Boolean = noteMainModelList.any { !it.isLocked }

        if (anyLocked && anyUnlocked) {
            binding.titleText.setText("Lock")
        } else if (anyUnlocked) {
            binding.titleText.setText("Lock")
        } else {
            // This branch is also reached with an empty selection, because both any checks are
            // then false.
            binding.titleText.setText("Unlock")
        }
    }
    /**
     * Follows the same rule as updateLockButton, using the pinned flag: any unpinned note in the
     * selection gives "Pin".
     */
    fun updatePinButton() {
        val noteMainModelList: List<NoteMainModel> = favoritesAdapter.getSelectedItems()
        val anyLocked: Boolean = noteMainModelList.any { it.pinned }
        val anyUnlocked: Boolean = noteMainModelList.any { !it.pinned }

        if (anyLocked && anyUnlocked) {
            binding.subtitleText.setText("Pin")
        } else if (anyUnlocked) {
            binding.subtitleText.setText("Pin")
        } else {
            binding.subtitleText.setText("Unpin")
        }
    }



    /**
     * Unlike the leadingImage handler, this clears the selection before refreshing the view state.
     */
    fun exitSelectionMode() {
        selectionMode = false
        favoritesAdapter.clearSelection()
        updateViewState()
    }



    /**
     * Returns true for an out-of-range position or a locked note, and makes no change, so locked
     * notes cannot start a selection.
     */
    override fun onNoteLongClick(position: Int): Boolean {

        if (position in 0 until favoritesAdapter.currentList.size && favoritesAdapter.currentList[position] != null) {
            if (!favoritesAdapter.currentList[position].isLocked) {
                // A long press while selecting ends selection mode for all items, whatever note is
                // pressed.
                if(selectionMode){
                    selectionMode = false
                    updateViewState()
                    favoritesAdapter.clearSelection()
                    favoritesAdapter.notifyDataSetChanged()
                    return false
                }else {
                    selectionMode = true
                    updateViewState()
                    favoritesAdapter.currentList[position].selected = !favoritesAdapter.currentList[position].selected
                    // Example: in a one-note list, selecting that note makes the count equal the
                    // size, so the caption offers unselect all.
                    if(favoritesAdapter.getSelectedCount() < favoritesAdapter.currentList.size) {
                        binding.captionText.text = getString(R.string.select_all)
                    }else if(favoritesAdapter.getSelectedCount() == favoritesAdapter.currentList.size) {
                        binding.captionText.text = getString(R.string.unselect_all)
                    }
                    updatePinButton()
                    updateLockButton()
                    favoritesAdapter.notifyDataSetChanged()
                    // Returns the pressed note's new selected state, which after entering
                    // selection mode is normally true.
                    return favoritesAdapter.currentList[position].selected
                }
            }
        }
        return true
    }

    /**
     * Returns false for an out-of-range position. Outside selection mode it navigates and returns
     * true; in selection mode it returns the note's new selected state.
     */
    override fun onNoteClick(position: Int, id: Long): Boolean {

        if (position in 0 until favoritesAdapter.currentList.size && favoritesAdapter.currentList[position] != null) {
            if (!selectionMode) {
                val noteIdFromFavArc = id
                val isFav = true
                val fromFav = true
                val isArchived = favoritesAdapter.currentList[position].isArchived
                // The real id travels as noteIdFromFavArch while noteID stays -1, and fromFav and
                // isFav mark the source screen.
                val noteID = -1L
                val editMode = false
                val checklistClicked = false
                val audioClicked = false
                val isLocked = false
                val bundle = bundleOf("noteID" to noteID, "editMode" to editMode, "checklistClicked" to checklistClicked, "audioClicked" to audioClicked, "isLocked" to isLocked, "noteIdFromFavArch" to noteIdFromFavArc,
                    "fromFav" to fromFav, "isFav" to isFav, "isArc" to isArchived)
                // Locked notes go through the pin lock screen with the same bundle, and unlocked
                // notes open directly.
                if (favoritesAdapter.currentList[position].isLocked) {
                    DebugLog.logDebug(this, "locked note clicked, " + bundle + " ")
                    // Navigation only runs while this screen is the current destination, because a
                    // fragment action is only found from its own destination. This also stops a
                    // second quick tap from navigating again.
                    if (DebugLog.navController(this).currentDestination?.id == R.id.favouriteFragment) {
                        DebugLog.navController(this).navigate(R.id.action_favouriteFragment_to_pinLockFragment, bundle)
                    }
                } else {
                    val currentDestination = DebugLog.navController(this).currentDestination
                    if(currentDestination?.id == R.id.favouriteFragment) {
                        DebugLog.logDebug(this, "unlocked note clicked, " + bundle + " ")
                        DebugLog.navController(this).navigate(R.id.action_favouriteFragment_to_noteFragment, bundle)
                    }
                }
                return true
            } else {
                favoritesAdapter.currentList[position].selected = !favoritesAdapter.currentList[position].selected
                // Deselecting the last selected note leaves selection mode, which hides the footer
                // through updateViewState.
                if (favoritesAdapter.getSelectedCount() > 0) {
                    if(favoritesAdapter.getSelectedCount() < favoritesAdapter.currentList.size) {
                        binding.captionText.text = getString(R.string.select_all)
                    }else if(favoritesAdapter.getSelectedCount() == favoritesAdapter.currentList.size) {
                        binding.captionText.text = getString(R.string.unselect_all)
                    }
                } else {
                    // Exit selection mode if nothing is selected
                    selectionMode = false
                    updateViewState()
                }
                updatePinButton()
                updateLockButton()
                favoritesAdapter.notifyDataSetChanged()
                return favoritesAdapter.currentList[position].selected
            }
        }
        return false
    }

    override fun showNoteOptions(note: NoteMainModel, quality: Long, imageView: ImageView) {
        TODO("Not yet implemented")
    }

    override fun toggleArchive(note: NoteMainModel) {
    }

    /**
     * Only removes a note from favourites; a call for a note that is not a favourite does nothing.
     */
    override fun toggleFavourite(note: NoteMainModel) {

        DebugLog.logDebug(this, "onFavClickListener"+note.favFlag)

        if(note.favFlag) {
            // toggle fav flag in database
            val newFavFlag = !note.favFlag
            val updateNote = note.copy(favFlag = newFavFlag)
            // Writes the change through the view model and also updates the in-memory model so the
            // adapter item matches before the flow emits again.
            viewModel.updateNote(updateNote.toUpdateByID())
            note.favFlag = newFavFlag
            Toast.makeText(
                requireContext(),
                "Note is removed from Favourite!",
                Toast.LENGTH_SHORT
            ).show()
            // Restarts the stream and refreshes the view state after 500 ms, so the empty state or
            // ad slot follows the shorter list.
            observeFavouriteNotes()
            Handler(Looper.getMainLooper()).postDelayed({
                updateViewState()

            }, 500)

        }
    }

    /**
     * Flips the pinned flag in either direction, saves it through the view model, updates the
     * in-memory model and shows a toast naming the new state. The whole adapter is then redrawn.
     */
    override fun togglePin(note: NoteMainModel) {

        if (note.pinned) {
            // Get the new pinned status (reversed)
            // Update pinned status in database
            val newPinStatus = !note.pinned
            val update = note.copy(pinned = newPinStatus)
            viewModel.updateNote(update.toUpdateByID())
            note.pinned = newPinStatus
            // Show feedback
            Toast.makeText(requireContext(), "Note is Unpinned!", Toast.LENGTH_SHORT)
                .show()
        } else {
            val newPinStatus = !note.pinned
            val update = note.copy(pinned = newPinStatus)
            viewModel.updateNote(update.toUpdateByID())
            note.pinned = newPinStatus
            // Show feedback
            Toast.makeText(requireContext(), "Note is Pinned!", Toast.LENGTH_SHORT).show()
        }

        // Notify adapter of changes
        favoritesAdapter.notifyDataSetChanged()
    }

    override fun lockNote(note: NoteMainModel) {
    }

}
