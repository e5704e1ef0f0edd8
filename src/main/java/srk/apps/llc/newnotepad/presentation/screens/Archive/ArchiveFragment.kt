/*
 * Shows the user's archived notes in a grid or list, lets them select several notes to unarchive,
 * delete or lock, and opens a single note through the note or PIN screen. Archived notes come from
 * NoteVM LiveData into a NoteListAdapter, and row events come back through the ImageLoadListener
 * callbacks. Selection state lives in the companion's static selectionMode, which the click
 * handlers, the back callback and updateViewState all read, so it carries across instances until
 * onDestroy resets it. updateViewState switches between the list and the empty body and places a
 * native ad once the list holds at least three notes.
 */
package srk.apps.llc.newnotepad.presentation.screens.Archive

import app.encoding.AnalyticsLogger

import app.ads3.NativeAdHelper
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.notes.list2.NoteListAdapter
import app.notes.list2.ScreenNativeAdListener
import app.notes.list2.HiltScreenFragment
import app.notes.list2.ArchiveActionClickListener
import app.notes.list2.toNoteMainModel
import app.notes.list2.toUpdateByID
import app.ads3.InterstitialAds
import app.notes.list2.ArchiveImpressionLambda
import com.notepad.color.note.keepnotes.onenote.R
import app.billing2.AppConstants
import app.binding.ListItemBinding
import app.image.loader.ImageLoadListener
import app.notes2.NoteMainModel
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM
import app.logging.DebugLog

/**
 * Lists archived notes. The ImageLoadListener callbacks act as the row handlers: onNoteClick
 * and onNoteLongClick take a row position, toggleArchive unarchives a note, and togglePin toggles its
 * pin.
 */
class ArchiveFragment : HiltScreenFragment(0), ImageLoadListener {

    lateinit var binding: ListItemBinding
    lateinit var archiveAdapter: NoteListAdapter

    var adLoaded = false
    private lateinit var callback: OnBackPressedCallback
    val viewModel: NoteVM by viewModels()
    private var gridLayout = true

    /**
     * Picks the label for the lock action from the current selection. A mixed or all-unlocked
     * selection reads "Lock", and all-locked reads "Unlock". An empty selection has no unlocked
     * note, so it also falls through to "Unlock".
     */
    private fun updateLockLabel() {
        val notes = archiveAdapter.getSelectedNotes()
        val hasLocked = notes.any { it.isLocked }
        val hasUnlocked = notes.any { !it.isLocked }

        val label = when {
            hasLocked && hasUnlocked -> "Lock" // mixed selection
            hasUnlocked -> "Lock"
            else -> "Unlock"
        }

        binding.subtitleText.setText(label)
    }

    /**
     * Clears the static flag before the adapter's selection, so the following updateViewState
     * hides the footer.
     */
    fun exitSelectionMode() {
        selectionMode = false
        archiveAdapter.clearSelection()
        updateViewState()
    }

    /**
     * Static, so the values survive a new instance of this fragment and are shared by any code
     * that sets them before navigating here.
     */
    companion object {
        var selectionMode = false
        /**
         * -1L means no pending note. Any other value makes the next onCreateView open that note.
         */
        var duplicateNoteId : Long = -1L
    }

    /**
     * Maps each archived entity to a NoteMainModel for the adapter, then sets visibility to match.
     * A non-empty list shows the rows and shows the footer only in selection mode. An empty list
     * shows the empty body and also hides the ad root.
     */
    fun observeArchivedNotes() {
        viewModel.getArchivedNotes().observe(viewLifecycleOwner) { archivedNotes ->
            archiveAdapter.submitList(archivedNotes.map { it.toNoteMainModel() })
            if (archivedNotes.isNotEmpty()) {
                binding.bodyLayout.visibility = View.GONE
                binding.itemList.visibility = View.VISIBLE
                if (selectionMode) {
                    binding.footerLayout.visibility = View.VISIBLE
                } else {
                    binding.footerLayout.visibility = View.GONE
                }
            } else {
                binding.includedBinding.adRoot.visibility = View.GONE
                binding.footerLayout.visibility = View.GONE
                binding.bodyLayout.visibility = View.VISIBLE
                binding.itemList.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored "notelayout" value defaults to true when missing, but the result is false if
        // there is no activity.
        gridLayout = activity?.getSharedPreferences(activity?.packageName, Context.MODE_PRIVATE)?.getBoolean("notelayout", true) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        AnalyticsLogger.logEvent("archive_note_screen")
        // Back leaves selection mode first; otherwise it pops this screen while it is current.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (selectionMode) {
                    exitSelectionMode()
                } else if (findNavController().currentDestination?.id == R.id.archiveFragment) {
                    findNavController().popBackStack()
                }
            }
        }
        // The view lifecycle owner is used here, so the callback is removed with this view. onDestroy
        // also disables and removes it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        archiveAdapter = NoteListAdapter(this)

        // Grid mode uses two staggered vertical columns. Otherwise rows are stacked one per line.
        val layoutManager = if (gridLayout){
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        }else{
            LinearLayoutManager(context)
        }

        binding.itemList.layoutManager = layoutManager

        binding.itemList.adapter = archiveAdapter
        // A pending note opens as soon as this view is built. The id is reset only inside the
        // destination check, so it stays pending if another screen is current.
        if (duplicateNoteId != -1L){

            Log.d("duplicateId", "onCreateView: $duplicateNoteId")
            val bundle = bundleOf(
                "noteID" to duplicateNoteId,
                "editMode" to false,
                "checklistClicked" to false,
                "audioClicked" to false,
                "isArc" to true,
            )
            val currentDestination = findNavController().currentDestination
            if (currentDestination?.id == R.id.archiveFragment) {
                duplicateNoteId = -1L
                findNavController().navigate(
                    R.id.action_archiveFragment_to_noteFragment, bundle
                )
            }
        }

        // In selection mode this button just leaves the mode. Otherwise it flips between selecting
        // all rows and clearing them, keyed on the caption's current text.
        binding.leadingImage.setOnClickListener {
            DebugLog.log(
                this,
                "selectAll Selection${adLoaded}"
            )
            if (selectionMode){
                selectionMode = false
                updateViewState()
                archiveAdapter.clearSelection()
            }else if(binding.captionText.text == getString(R.string.select_all)){

                binding.captionText.setText(getString(R.string.unselect_all))
                archiveAdapter.selectAll()

            }else if(binding.captionText.text == getString(R.string.unselect_all)){

                binding.captionText.setText(getString(R.string.select_all))
                archiveAdapter.clearSelection()

            }
            updateLockLabel()
        }
        // Unlike the leading image, this handler does not look at selectionMode. Any caption other
        // than "select all" counts as a request to clear the selection.
        binding.captionText.setOnClickListener {
            DebugLog.log(
                this,
                "selectAll Selection${adLoaded}"
            )
            if(binding.captionText.text == getString(R.string.select_all)) {
                binding.captionText.setText(getString(R.string.unselect_all))
                archiveAdapter.selectAll()

            }else{
                binding.captionText.setText(getString(R.string.select_all))
                archiveAdapter.clearSelection()
            }
            updateLockLabel()
        }


        // Each selected note goes through toggleArchive, which persists it as unarchived and updates
        // category counts. Selection is cleared afterwards.
        binding.badgeText.setOnClickListener {
            // With nothing selected, only the lock label is refreshed.
            if (archiveAdapter.getSelectedCount() > 0) {

                val selectedNotes = archiveAdapter.getSelectedNotes()
                selectedNotes.forEach { note ->
                    toggleArchive(note)
                }
                archiveAdapter.clearSelection()
                updateViewState()
                // The flag is cleared after updateViewState has already run, so that call still
                // sees selection mode and keeps the footer visible.
                selectionMode = false

            }
            updateLockLabel()
        }

        // arch_delete asks before moving the selection to the trash; arch_lock locks or unlocks it.
        binding.titleText.setOnClickListener(ArchiveActionClickListener(this, 3))
        binding.subtitleText.setOnClickListener(ArchiveActionClickListener(this, 4))


        updateViewState()
        observeArchivedNotes()
        arguments?.getString("noteCategory", "All Notes")
        return binding.root
    }
    /**
     * Redraws from the adapter's current list rather than from fresh data. It is called after
     * selection changes, in onResume and after unarchiving.
     */
    fun updateViewState(){

        DebugLog.log( this,"inArch")
        if (archiveAdapter.currentList.size > 0){
            binding.bodyLayout.visibility = View.GONE
            binding.itemList.visibility = View.VISIBLE
            if (selectionMode){
                binding.footerLayout.visibility = View.VISIBLE
            }else{
                binding.footerLayout.visibility = View.GONE
            }
            // Below three notes the ad stays hidden. For example, with two notes adRoot is GONE,
            // and with three it goes on to the ad checks.
            if (archiveAdapter.currentList.size < 3){
                binding.includedBinding.adRoot.visibility = View.GONE
            }else{
                // Once an ad has been populated into this view, later calls leave it alone until
                // onDestroyView clears adLoaded.
                if (!adLoaded){
                    // Without an attached activity the rest of the method is skipped, including
                    // the empty-list branch.
                    val activity = activity ?: return
                    // The ad is shown only for users who have not bought premium and only while
                    // MainActivity reports a network connection. Otherwise the ad root is hidden.
                    if (!activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).getBoolean("IsPremiumPurchased", false) && (activity as MainActivity).isNetworkConnected()){
                        context?.let {
                            val params = binding.includedBinding.parentNativeContainer.layoutParams
                            params.height = requireContext().resources.getDimensionPixelSize(R.dimen._100sdp)
                            binding.includedBinding.parentNativeContainer.layoutParams = params

                            // With no cached ad, a listener is registered and a load starts with
                            // the loading view shown. The size check always passes here because
                            // this branch needs three or more notes.
                            if (NativeAdHelper.screenAd == null && archiveAdapter.currentList.size >= 2){
                                NativeAdHelper.nativeAdCache = ScreenNativeAdListener(this, it, 0)
                                binding.includedBinding.parentNativeContainer.visibility = View.VISIBLE
                                binding.includedBinding.loadingAd.visibility = View.VISIBLE
                                binding.includedBinding.admobNativeContainer.removeAllViews()
                                NativeAdHelper.loadScreenAd(it, AppConstants.nativeAdUnitId,"Archive")
                            }else if (isVisible){
                                binding.includedBinding.parentNativeContainer.visibility = View.VISIBLE
                                NativeAdHelper.populateNativeAd(
                                    NativeAdHelper.screenAd,
                                    it,
                                    binding.includedBinding.parentNativeContainer,
                                    binding.includedBinding.admobNativeContainer,
                                    120,
                                    "Archive"
                                )
                                adLoaded = true
                                NativeAdHelper.screenAd = null
                            }
                        }
                    }else{
                        binding.includedBinding.adRoot.visibility = View.GONE
                    }
                }
            }

        }else if(archiveAdapter.currentList.size == 0){
            binding.includedBinding.adRoot.visibility = View.GONE
            binding.footerLayout.visibility = View.GONE
            binding.bodyLayout.visibility = View.VISIBLE
            binding.itemList.visibility = View.GONE
        }
    }

    /**
     * Static state is reset here and not in onDestroyView, so selection mode and a pending
     * duplicate id survive view recreation within the same fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::callback.isInitialized) {
            callback.isEnabled = false
            callback.remove()
        }
        selectionMode = false
        duplicateNoteId = -1L
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the next view created for this fragment place an ad again.
        adLoaded = false
    }
    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        // The refresh runs after 500 ms instead of right away, so the adapter list submitted by
        // the LiveData observer can be used for the ad and visibility checks.
        Handler(Looper.getMainLooper()).postDelayed({
            updateViewState()
        }, 500)
    }


    /**
     * Returns false for a position outside the list. In selection mode it returns the row's new
     * selected state; otherwise it opens the note and returns true.
     */
    override fun onNoteClick(position: Int, percentage: Long): Boolean {
        if (position < 0 || position >= archiveAdapter.currentList.size || archiveAdapter.currentList[position] == null) return false
        if(selectionMode){
            // Changes the shared model in place, so notifyDataSetChanged below is needed to redraw
            // the row.
            archiveAdapter.currentList[position].selected = !archiveAdapter.currentList[position].selected
            // With 5 notes and 3 selected, the caption reads "select all", and at 5 of 5 it reads
            // "unselect all". Deselecting the last row ends selection mode instead.
            if (archiveAdapter.getSelectedCount() > 0){
                if (archiveAdapter.getSelectedCount() < archiveAdapter.currentList.size) {
                    binding.captionText.setText(getString(R.string.select_all))
                }else if (archiveAdapter.getSelectedCount() == archiveAdapter.currentList.size) {
                    binding.captionText.setText(getString(R.string.unselect_all))
                }
            }else{
                selectionMode = false
                updateViewState()
            }
            updateLockLabel()
            archiveAdapter.notifyDataSetChanged()
            return archiveAdapter.currentList[position].selected
        }
        // The note is identified by the second callback argument under "noteIdFromFavArch", while
        // "noteID" is always sent as -1L. "isArc" carries the row's archived flag.
        val noteClicked = archiveAdapter.currentList[position].isArchived
        val bundle = bundleOf(
            "noteID" to -1L,
            "editMode" to false,
            "checklistClicked" to false,
            "audioClicked" to false,
            "isLocked" to false,
            "noteIdFromFavArch" to percentage,
            "fromArchive" to true,
            "isArc" to noteClicked
        )
        // Locked notes go through the PIN screen first, and that navigation has a destination
        // guard.
        if (archiveAdapter.currentList[position].isLocked) {
            DebugLog.log( this,"locked note clicked, $bundle ")
            if (findNavController().currentDestination?.id == R.id.archiveFragment) {
                findNavController().navigate(
                    R.id.action_archiveFragment_to_pinLockFragment, bundle
                )
            }
        } else{
            DebugLog.log( this,"unlocked note clicked, $bundle ")
            val currentDestination = findNavController().currentDestination
            if (currentDestination?.id == R.id.archiveFragment) {
                findNavController().navigate(
                    R.id.action_archiveFragment_to_noteFragment, bundle
                )
            }
        }
        return true
    }

    /**
     * Locked notes and invalid positions are ignored, and true is returned for them. A long press
     * while already in selection mode leaves it and returns false.
     */
    override fun onNoteLongClick(position: Int): Boolean {
        if (position < 0 || position >= archiveAdapter.currentList.size || archiveAdapter.currentList[position] == null) return true
        if (archiveAdapter.currentList[position].isLocked) return true
        if (selectionMode) {
            selectionMode = false
            updateViewState()
            archiveAdapter.clearSelection()
            archiveAdapter.notifyDataSetChanged()
            return false
        }
        // The flag is set before updateViewState so the footer appears, and then the pressed row
        // is toggled as the first selection.
        selectionMode = true
        updateViewState()
        archiveAdapter.currentList[position].selected = !archiveAdapter.currentList[position].selected
        // For example, a long press on one of four notes leaves 1 of 4 selected, so the caption
        // offers "select all". With a single note the count equals the size, so it offers
        // "unselect all".
        if (archiveAdapter.getSelectedCount() < archiveAdapter.currentList.size) {
            binding.captionText.setText(getString(R.string.select_all))
        }
        else if (archiveAdapter.getSelectedCount() == archiveAdapter.currentList.size) {
            binding.captionText.setText(getString(R.string.unselect_all))
        }
        updateLockLabel()
        archiveAdapter.notifyDataSetChanged()
        return archiveAdapter.currentList[position].selected
    }

    /**
     * Has no effect on this screen, as do toggleFavourite and lockNote.
     */
    override fun showNoteOptions(note: NoteMainModel, itemWidth: Long, imageView: ImageView) {
        return
    }

    /**
     * Acts only on archived notes. An unarchived note passed in is ignored apart from the logging.
     */
    override fun toggleArchive(note: NoteMainModel) {
        DebugLog.log(this, "onarcClickListener${note.isArchived}")
        DebugLog.log(
            this,
            "incrementCategorySizeCalled1${note}"
        )
        // Unarchive if it's archived
        if (note.isArchived) {

            // The copy is what gets saved. The in-place change below keeps the adapter's model
            // matching it before the list refreshes.
            val noteToUpdate = note.copy(isArchived = false)

            viewModel.updateNote(noteToUpdate.toUpdateByID())
            note.isArchived = false
            // A note in "All Notes" increments that count once. A note in "Work" increments both
            // "All Notes" and "Work", since it now counts toward each.
            if (note.myNoteCategory == "All Notes") {
                viewModel.incrementCategorySize(note.myNoteCategory)
            }else{
                DebugLog.log(this, "elseofUnarchieve")
                viewModel.incrementCategorySize("All Notes")
                viewModel.incrementCategorySize(note.myNoteCategory)
            }
            Toast.makeText(requireContext(), "Note is removed from Archive!", Toast.LENGTH_SHORT).show()
            // Registers the observer again and schedules a delayed redraw, so the list and ad
            // state change after the unarchived note leaves the LiveData result.
            observeArchivedNotes()
            Handler(Looper.getMainLooper()).postDelayed({
                updateViewState()
            }, 500)
        }
    }

    override fun toggleFavourite(note: NoteMainModel) {
        return
    }

    /**
     * Flips the pin on both the shown model and a saved copy, then redraws every row. For example,
     * a pinned note becomes unpinned and "Note is Unpinned!" is shown.
     */
    override fun togglePin(note: NoteMainModel) {

        if (note.pinned) {
            note.pinned = false
            val noteToUpdate = note.copy(pinned = false)
            viewModel.updateNote(noteToUpdate.toUpdateByID())
            Toast.makeText(requireContext(), "Note is Unpinned!", Toast.LENGTH_SHORT).show()

        } else {
            note.pinned = true
            val noteToUpdate = note.copy(pinned = true)
            viewModel.updateNote(noteToUpdate.toUpdateByID())
            Toast.makeText(requireContext(), "Note is Pinned!", Toast.LENGTH_SHORT).show()
        }
        archiveAdapter.notifyDataSetChanged()
    }

    override fun lockNote(note: NoteMainModel) {
        return
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An interstitial is requested each time this view is created, including when returning
        // from a note.
        InterstitialAds.showDefaultInterstitial(requireActivity(), ArchiveImpressionLambda.INSTANCE)
    }
}
