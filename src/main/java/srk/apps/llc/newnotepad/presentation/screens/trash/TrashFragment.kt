/*
 * Shows the notes whose trashFlag is 1 in a two-column staggered grid, lets the user select them
 * with long presses and taps, and opens a tapped note in the note screen when nothing is being
 * selected. onCreateView registers back handling, builds the adapter and button listeners, then
 * starts a coroutine that collects trash rows into the view model and observes categoriesLive to
 * pass each result to a UI action. updateUi is the common refresh step: it switches between the
 * empty view and the grid, shows the selection bar from the shared inSelectionMode flag, and loads
 * or shows a native ad once three or more notes are listed. adShown keeps a shown ad from being
 * replaced until onPause clears it.
 */
package srk.apps.llc.newnotepad.presentation.screens.trash

import app.notes.list2.PreferenceUtils

import app.logging.DebugLog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.notepad.color.note.keepnotes.onenote.R
import androidx.room.RoomSQLiteQuery
import app.image.loader.ImageLoadListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.callbacks.UiActionLambda
import app.notes.NoteDatabase
import app.notes.NoteQueryTask
import app.cache2.BundleFactory
import app.notes2.NoteMainModel
import app.binding.TrashBinding
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM
import app.notes.adapter.NoteAdapter
import app.notes.adapter.TrashActionRunnable
import app.notes.adapter.TrashClickListener
import app.notes.adapter.TrashImpressionHandler
import app.encoding.AnalyticsLogger
import app.notes.home.NoteCategoryCollector
import app.billing2.AppConstants
import app.ads3.InterstitialAds
import app.ads3.NativeAdHelper
import app.notes.list2.HiltScreenFragment
import app.notes.list2.ScreenNativeAdListener

/**
 * NoteAdapter is built with this fragment, and the click and long-click overrides below decide
 * what a tap on a grid item does.
 */
class TrashFragment : HiltScreenFragment(11), ImageLoadListener {

    /**
     * Shared by every instance of this screen. onDestroy and exitSelectionMode set it back to false,
     * so a new screen starts outside selection mode.
     */
    companion object {
        @JvmField
        var inSelectionMode = false
    }

    lateinit var binding: TrashBinding
    lateinit var callback: OnBackPressedCallback
    /**
     * onCreateView cancels any earlier collector before launching a new one, so a recreated view
     * does not leave two coroutines writing trash rows into the view model.
     */
    private var trashJob: Job? = null
    lateinit var trashAdapter: NoteAdapter
    /**
     * While true, updateUi skips all ad work.
     */
    var adShown = false

    /**
     * The view model is scoped to this fragment as its owner.
     */
    val viewModel: NoteVM by viewModels({ this })

    fun getNoteViewModel(): NoteVM = viewModel

    /**
     * The flag is cleared before updateUi so the refresh hides the selection bar.
     */
    fun exitSelectionMode() {
        inSelectionMode = false
        trashAdapter.clearSelection()
        updateUi()
    }


    /**
     * Worked cases: with 2 notes the grid shows and the ad root is hidden; with 5 notes, a
     * non-premium user, a connection and no cached ad, a loading placeholder shows and an ad is
     * requested; a later call with a cached ad while visible fills the container, sets adShown and
     * clears the cache; with 0 notes only the empty view shows.
     */
    fun updateUi() {
        DebugLog.log(this, "intrash")
        if (trashAdapter.currentList.size > 0) {
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            if (inSelectionMode) {
                binding.selectionBar.visibility = View.VISIBLE
            } else {
                binding.selectionBar.visibility = View.GONE
            }

            if (trashAdapter.currentList.size >= 3) {
                DebugLog.log(this, "intrash if")
                if (!adShown) {
                    activity?.let { act ->
                        val isPremium = PreferenceUtils.getBooleanPreference(act, "context", 0, "IsPremiumPurchased", false)


                        if (!isPremium && (act as MainActivity).isNetworkConnected()) {
                            // If the fragment has lost its context, the let block exits and no ad
                            // work is done.
                            val ctx = context ?: return@let
                            // The container height is fixed before either loading or filling, so
                            // both the placeholder and the ad use the same size.
                            binding.nativeAdLayout.parentNativeContainer.layoutParams = binding.nativeAdLayout.parentNativeContainer.layoutParams.apply {
                                height = requireContext().resources.getDimensionPixelSize(R.dimen._100sdp)
                            }

                            // With no cached ad, a ScreenNativeAdListener for this fragment is
                            // installed, the container is emptied and shown with its loading
                            // indicator, and a load is requested for the trash placement.
                            if (NativeAdHelper.screenAd == null) {
                                NativeAdHelper.adLoadListener = ScreenNativeAdListener(this, ctx, 7)
                                binding.nativeAdLayout.parentNativeContainer.visibility = View.VISIBLE
                                binding.nativeAdLayout.loadingAd.visibility = View.VISIBLE
                                binding.nativeAdLayout.admobNativeContainer.removeAllViews()

                                NativeAdHelper.loadScreenAd(ctx, AppConstants.nativeAdUnitId, "trash")
                            } else if (isVisible) {
                                binding.nativeAdLayout.parentNativeContainer.visibility = View.VISIBLE
                                NativeAdHelper.populateNativeAd(
                                    NativeAdHelper.screenAd,
                                    ctx,
                                    binding.nativeAdLayout.parentNativeContainer,
                                    binding.nativeAdLayout.admobNativeContainer, 120, "trash"
                                )
                                adShown = true
                                // Clearing the cached ad after showing it means the next screen
                                // that shows it needs a fresh load.
                                NativeAdHelper.screenAd = null
                            }
                        } else {
                            binding.nativeAdLayout.root.visibility = View.GONE
                        }
                    }
                }
            } else {
                DebugLog.log(this, "intrash else")

                binding.nativeAdLayout.root.visibility = View.GONE
            }
        } else if (trashAdapter.currentList.size == 0) {
            binding.nativeAdLayout.root.visibility = View.GONE
            binding.selectionBar.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }

    /**
     * Positions outside the list return true and change nothing. A long press in selection mode
     * leaves it and clears all selections, returning false. Otherwise it enters selection mode,
     * toggles the pressed note and returns its new state. For example, with one note, a long press
     * selects it, so 1 equals the list size and the label reads unselect all.
     */
    override fun onNoteLongClick(position: Int): Boolean {
        if (position < 0 || position >= trashAdapter.currentList.size) return true
        // A null item at the position falls through to the elvis and returns true.
        return trashAdapter.currentList[position]?.let { _ ->
            if (inSelectionMode) {
                inSelectionMode = false
                updateUi()
                trashAdapter.clearSelection()
                trashAdapter.notifyDataSetChanged()
                return false
            } else {
                inSelectionMode = true
                updateUi()

                (trashAdapter.currentList[position] as NoteMainModel).selected = !(trashAdapter.currentList[position] as NoteMainModel).selected

                if (trashAdapter.getSelectedCount() < trashAdapter.currentList.size) {
                    binding.selectAllText.text = (getString(R.string.select_all))
                } else if (trashAdapter.getSelectedCount() == trashAdapter.currentList.size) {
                    binding.selectAllText.text = (getString(R.string.unselect_all))
                }

                trashAdapter.notifyDataSetChanged()

                return (trashAdapter.currentList[position] as NoteMainModel).selected
            }
        } ?: true
    }


    override fun showNoteOptions(
        note: NoteMainModel,
        constraintLayout: Long,
        imageView: ImageView
    ) {
        TODO("Not yet implemented")
    }

    /**
     * The progress parameter is the adapter position and key is the note id. Outside selection
     * mode the tap opens the note screen in read mode, passing key as noteIdFromTrash while noteID
     * stays -1. In selection mode the tap toggles the note; when the selected count drops to zero,
     * selection mode ends, so deselecting the last selected note hides the bar.
     */
    override fun onNoteClick(
        progress: Int,
        key: Long
    ): Boolean {
        if (progress < 0 || progress >= trashAdapter.currentList.size) return false

        return trashAdapter.currentList[progress]?.let { _ ->

            if (!inSelectionMode) {

                val bundle =
                    BundleFactory.create(
                        "noteID" to -1L,
                        "editMode" to false,
                        "checklistClicked" to false,
                        "audioClicked" to false,
                        "isLocked" to false,
                        "noteIdFromTrash" to key
                    )
                DebugLog.log(this, "unlocked note clicked, $bundle ")

                val currentNavDestinationId = DebugLog.findNavController(this).currentDestination?.id
                // Navigation only runs while the trash screen is still the current destination, so
                // a tap landing after the destination has already changed does not navigate again.
                if (currentNavDestinationId == R.id.trashFragment) {
                    DebugLog.findNavController(this)
                        .navigate(R.id.action_trashFragment_to_noteFragment, bundle, null)
                }

                return true
            }

            (trashAdapter.currentList[progress] as NoteMainModel).selected = !(trashAdapter.currentList[progress] as NoteMainModel).selected
            if (trashAdapter.getSelectedCount() > 0) {
                if (trashAdapter.getSelectedCount() < trashAdapter.currentList.size) {
                    binding.selectAllText.text = (getString(R.string.select_all))
                } else if (trashAdapter.getSelectedCount() == trashAdapter.currentList.size) {
                    binding.selectAllText.text = (getString(R.string.unselect_all))
                }
            } else {
                inSelectionMode = false
                updateUi()
            }
            trashAdapter.notifyDataSetChanged()

            // Return whether the note is now selected
            (trashAdapter.currentList[progress] as NoteMainModel).selected
        } ?: false // If note is null, return false
    }

    override fun toggleArchive(note: NoteMainModel) {

    }

    override fun toggleFavourite(note: NoteMainModel) {

    }

    override fun togglePin(note: NoteMainModel) {

    }

    override fun lockNote(note: NoteMainModel) {

    }


    /**
     * The steps follow a fixed order. The adapter must exist before updateUi, which reads
     * trashAdapter.currentList and would throw on an uninitialized lateinit. The back callback is
     * tied to viewLifecycleOwner, so it is removed with the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AnalyticsLogger.logEvent("trash_screen")

        // Back leaves selection mode first; otherwise it pops this screen while it is current.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (inSelectionMode) {
                    exitSelectionMode()
                } else if (DebugLog.findNavController(this@TrashFragment).currentDestination?.id == R.id.trashFragment) {
                    DebugLog.findNavController(this@TrashFragment).popBackStack()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)


        trashAdapter = NoteAdapter(this@TrashFragment)
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = staggeredGridLayoutManager
        binding.recyclerView.adapter = trashAdapter

        binding.backButton.setOnClickListener(TrashClickListener(this, 0) )
        binding.selectAllText.setOnClickListener(TrashClickListener(this, 1) )
        binding.deleteButton.setOnClickListener(TrashClickListener(this, 3) )
        binding.restoreButton.setOnClickListener(TrashClickListener(this, 2) )

        updateUi()

        // Observe the notes that are in the trash
        val noteDao = viewModel.repository.dao as NoteDatabase
        // The query takes no bind arguments and selects only rows flagged as trashed.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM Note where trashFlag = 1", 0)
        val trashNotesFlow = DebugLog.createFlow(noteDao.database, arrayOf("Note"), NoteQueryTask(noteDao, query, 3))
        val trashNotes = ArrayList<NoteMainModel>()
        // Each emission is rebuilt into trashNotes as rows and posted to categoriesLive.
        trashJob?.cancel()
        // The collector runs in viewModelScope, so it keeps running after the view is gone until
        // the view model is cleared or the next onCreateView cancels it.
        trashJob = viewModel.viewModelScope.launch {
            trashNotesFlow.collect(NoteCategoryCollector(trashNotes, viewModel, 2))
        }

        val onTrashNotes = UiActionLambda(this, 16)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.categoriesLive.observe(viewLifecycleOwner) { onTrashNotes(it) }

        return binding.root
    }

    /**
     * The initialization check covers a fragment that is destroyed before onCreateView has
     * assigned the callback. Resetting the shared flag keeps the next instance out of selection
     * mode.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::callback.isInitialized) {
            callback.isEnabled = false
            callback.remove()
        }
        inSelectionMode = false
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Clearing adShown lets the next updateUi after a resume place a new ad.
        adShown = false
    }

    override fun onResume() {
        super.onResume()
        // On each resume, TrashActionRunnable with code 0 is posted to the main thread and runs
        // 500 ms later.
        Handler(Looper.getMainLooper()).postDelayed(TrashActionRunnable(this, 0), 500L)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default interstitial is requested each time this fragment's view is created, with
        // TrashImpressionHandler as its handler.
        InterstitialAds.showDefaultInterstitial(requireActivity(), TrashImpressionHandler)
    }


}
