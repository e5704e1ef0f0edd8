/*
 * Shows the user's favourite notes that are neither trashed nor archived in a two-column staggered
 * grid, and lets the user open, select, pin, unpin and unfavourite them. Q builds the view. It
 * registers a back-press callback, creates the adapter and wires the buttons, then calls
 * updateVisibility and loadFavouriteNotes. loadFavouriteNotes collects a database query through
 * the view model and observes its favouriteNotes data. Selection is kept in the static
 * isSelectionMode flag and in each adapter item's selected field; the click handlers change both
 * and refresh the select-all, pin and lock labels. A native ad is shown only when there are two or
 * more notes. Most methods read favoritesAdapter, which Q creates, so they rely on Q having run
 * for the current view.
 */
package srk.apps.llc.newnotepad.ui.favourite;

import app.logging.DebugLog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.j_2;
import androidx.fragment.app.n1_2;
import androidx.fragment.app.o0_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.b1_2;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.notepad.color.note.keepnotes.onenote.R;

import ec.BaseFragment;

import f9.FragmentExtensions;

import fc.ButtonClickListener;
import fc.DelayedRunnable;

import g1.a0_2;

import i1.FunctionObserver;

import java.util.ArrayList;
import java.util.Iterator;

import k2.AdManager;

import kotlinx.coroutines.flow.k_2;

import m1.h0_2;

import nb.FavouritesAdapter;

import o8.AdConfig;

import oa.o_2;

import ob.NativeAdLoader;

import p7.FragmentLogger;

import pb.LazyOwnerProvider;
import pb.VmCreationExtrasProvider;
import pb.VmFactoryProvider;
import pb.VmStoreProvider;

import qb.FragmentFavouriteBinding;

import rb.NoteDao;
import rb.NoteQuery;

import srk.apps.llc.newnotepad.MainActivity;
import srk.apps.llc.newnotepad.db.viewmodels.NoteVM;

import ub.FavouritesCollector;

import vb.SelectionListener;
import vb.TrashItemListener;

import wa.ViewModelScope;

import wb.Note;
import wb.TrashNote;

import z4.b_2;

import za.AdCallback;

/**
 * The adapter is built with this fragment as its listener, so item taps, favourite taps and pin
 * taps come back here; the two TrashItemListener callbacks below do nothing.
 */
public final class FavouriteFragment extends BaseFragment implements SelectionListener, TrashItemListener {
    /**
     * getBinding returns this field without a check, so every method that touches views assumes it
     * is set for the current view.
     */
    public FragmentFavouriteBinding binding;
    /**
     * Back-press callback; Q replaces it each time the view is built, and R disables and removes
     * it.
     */
    public o0_2 callback;
    /**
     * Most recent ad handed to onNativeAdLoaded; onNativeAdLoaded reads it back after showing it
     * to decide whether the container stays visible.
     */
    public b_2 currentNativeAd;
    public FavouritesAdapter favoritesAdapter;
    /**
     * Static, so the flag is shared by every instance of this fragment; R and clearSelection reset
     * it to false.
     */
    public static boolean isSelectionMode = false;
    /**
     * Lazy delegate; the NoteVM is resolved on the first getValue call in getNoteViewModel, not in
     * the constructor.
     */
    public final ViewModelLazy noteViewModel$delegate;

    public FavouriteFragment() {
        super(1);
        n1_2 ownerProducer = new n1_2(5, this);
        ea.c_2 ownerLazy = com.bumptech.glide.e_2.Q(new LazyOwnerProvider(ownerProducer, 2));
        noteViewModel$delegate = com.bumptech.glide.f_2.k(this, o_2.a(NoteVM.class), new VmStoreProvider(ownerLazy, 2),
                new VmCreationExtrasProvider(ownerLazy, 2), new VmFactoryProvider(this, ownerLazy, 2));
    }

    @Override
    public final void onItemChanged(TrashNote note) {
    }

    @Override
    public final void onItemDismissed(TrashNote note) {
    }

    /**
     * Each call goes through the lazy delegate, so the first call creates or fetches the NoteVM
     * and later calls return that same instance.
     */
    public final NoteVM getNoteViewModel() {
        return (NoteVM) this.noteViewModel$delegate.getValue();
    }

    public final FragmentFavouriteBinding getBinding() {
        return this.binding;
    }

    /**
     * Builds the screen for a new view. The order matters: the adapter must exist before
     * updateVisibility and loadFavouriteNotes read it, and the root view is returned last.
     */
    @Override
    public final View Q(LayoutInflater inflater, ViewGroup container) {
        boolean debug = MainActivity.debugMode;
        DebugLog.log("fav frag on create view");
        DebugLog.setScreen("fav_frgament");
        // Publishes this instance to MainActivity; R clears the reference only while it still
        // points here.
        MainActivity.currentFavouriteFragment = this;
        // Removes the callback from an earlier view first; without this, each rebuild would leave
        // another callback registered with the activity's dispatcher.
        if (this.callback != null) {
            this.callback.remove();
        }
        this.callback = new o0_2(3, this);
        // The activity is the lifecycle owner, so the callback stays registered for as long as the
        // activity lives unless R removes it.
        requireActivity().getOnBackPressedDispatcher().addCallback(requireActivity(), this.callback);
        this.favoritesAdapter = new FavouritesAdapter(this);
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        getBinding().recyclerView.setAdapter(this.favoritesAdapter);
        getBinding().backButton.setOnClickListener(new ButtonClickListener(this, 0));
        getBinding().selectAllButton.setOnClickListener(new ButtonClickListener(this, 1));
        getBinding().deleteButton.setOnClickListener(new ButtonClickListener(this, 2));
        getBinding().lockButton.setOnClickListener(new ButtonClickListener(this, 3));
        getBinding().pinButton.setOnClickListener(new ButtonClickListener(this, 4));
        // Sets empty-state, list and ad visibility from the adapter's current item count before
        // the query has delivered any data.
        updateVisibility();
        loadFavouriteNotes();
        ConstraintLayout constraintLayout = getBinding().root;
        return constraintLayout;
    }

    /**
     * Sets the lock label from every adapter item, not only the selected ones. Any unlocked item
     * gives "Lock"; a list that is all locked, or empty, gives "Unlock". For example, [locked,
     * unlocked] gives hasLocked and hasUnlocked both true, so "Lock". [locked, locked] lets the
     * second loop run to the end, which clears hasUnlocked, so "Unlock".
     */
    public final void updateLockButton() {
        ArrayList<TrashNote> items = this.favoritesAdapter.getItems();
        boolean hasUnlocked = true;
        boolean hasLocked = false;
        if (!items.isEmpty()) {
            Iterator<TrashNote> it = items.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((TrashNote) it.next()).isLocked) {
                    hasLocked = true;
                    break;
                }
            }
        }
        // hasUnlocked starts true and is cleared only when the loop ends without finding an
        // unlocked item, or when the list is empty.
        if (!items.isEmpty()) {
            Iterator<TrashNote> it2 = items.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    hasUnlocked = false;
                    break;
                } else if (!((TrashNote) it2.next()).isLocked) {
                    break;
                }
            }
        } else {
            hasUnlocked = false;
        }
        // The first two branches set the same text, so the label depends only on hasUnlocked.
        if (hasLocked && hasUnlocked) {
            getBinding().lockButton.setText("Lock");
        } else if (hasUnlocked) {
            getBinding().lockButton.setText("Lock");
        } else {
            getBinding().lockButton.setText("Unlock");
        }
    }

    /**
     * Same scheme as updateLockButton, using pinned: any unpinned item gives "Pin", and all pinned
     * or an empty list gives "Unpin".
     */
    public final void updatePinButton() {
        ArrayList<TrashNote> items = this.favoritesAdapter.getItems();
        boolean hasUnpinned = true;
        boolean hasPinned = false;
        if (!items.isEmpty()) {
            Iterator<TrashNote> it = items.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((TrashNote) it.next()).pinned) {
                    hasPinned = true;
                    break;
                }
            }
        }
        if (!items.isEmpty()) {
            Iterator<TrashNote> it2 = items.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    hasUnpinned = false;
                    break;
                } else if (!((TrashNote) it2.next()).pinned) {
                    break;
                }
            }
        } else {
            hasUnpinned = false;
        }
        if (hasPinned && hasUnpinned) {
            getBinding().pinButton.setText("Pin");
        } else if (hasUnpinned) {
            getBinding().pinButton.setText("Pin");
        } else {
            getBinding().pinButton.setText("Unpin");
        }
    }

    /**
     * Only logs. The back callback and the MainActivity reference are released in R, not here.
     */
    @Override
    public final void onDestroyView() {
        S = true;
        boolean debug = MainActivity.debugMode;
        DebugLog.log("fav frag on destroy view");
    }

    /**
     * Releases what Q registered. The identity check keeps a newer instance, which may already
     * have registered itself, from being cleared. Disabling the callback and then removing it
     * takes it out of the dispatcher. Resetting the static flag makes the next instance start
     * outside selection mode.
     */
    @Override
    public final void R() {
        S = true;
        if (MainActivity.currentFavouriteFragment == this) {
            MainActivity.currentFavouriteFragment = null;
        }
        OnBackPressedCallback backCallback = this.callback;
        if (backCallback != null) {
            backCallback.setEnabled(false);
            OnBackPressedCallback backCallback2 = this.callback;
            backCallback2.remove();
        }
        isSelectionMode = false;
    }

    @Override
    public final void X() {
        S = true;
        // Posts DelayedRunnable variant 0 to run on the main thread 500 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 0), 500L);
    }

    /**
     * Returns false for a position outside the list or a null item. In selection mode it toggles
     * the item's selected flag and returns the new state; if no item is left selected, selection
     * mode ends. Outside selection mode it opens the note and returns true, even when navigation
     * is skipped because this is no longer the current destination.
     */
    @Override
    public final boolean onItemLongClick(int position, long noteId) {
        if (position >= 0) {
            if (position < this.favoritesAdapter.c.f.size()) {
                if (this.favoritesAdapter.c.f.get(position) != null) {
                    if (isSelectionMode) {
                        TrashNote trashNote = (TrashNote) this.favoritesAdapter.c.f.get(position);
                        trashNote.selected = !((TrashNote) this.favoritesAdapter.c.f.get(position)).selected;
                        // With 3 items, a count of 2 sets "select all" and a count of 3 sets
                        // "unselect all"; a count of 0 leaves selection mode instead.
                        if (this.favoritesAdapter.getSelectedCount() > 0) {
                            if (this.favoritesAdapter.getSelectedCount() < this.favoritesAdapter.c.f.size()) {
                                getBinding().selectAllButton.setText(getString(R.string.select_all));
                            } else {
                                if (this.favoritesAdapter.getSelectedCount() == this.favoritesAdapter.c.f.size()) {
                                    getBinding().selectAllButton.setText(getString(R.string.unselect_all));
                                }
                            }
                        } else {
                            isSelectionMode = false;
                            updateVisibility();
                        }
                        updatePinButton();
                        updateLockButton();
                        // Full refresh, since toggling a flag on the item does not by itself tell
                        // the adapter anything changed.
                        this.favoritesAdapter.notifyDataSetChanged();
                        return ((TrashNote) this.favoritesAdapter.c.f.get(position)).selected;
                    }
                    boolean favourite = ((TrashNote) this.favoritesAdapter.c.f.get(position)).favourite;
                    boolean archived = ((TrashNote) this.favoritesAdapter.c.f.get(position)).archived;
                    // Nine arguments for the editor. noteID is -1 while the real id travels in
                    // noteIdFromFavArch, together with fromFav and the item's own favourite and
                    // archived flags.
                    ea.d_2[] pairArr = new ea.d_2[9];
                    pairArr[0] = new ea.d_2("noteID", -1L);
                    pairArr[1] = new ea.d_2("editMode", Boolean.FALSE);
                    pairArr[2] = new ea.d_2("checklistClicked", Boolean.FALSE);
                    pairArr[3] = new ea.d_2("audioClicked", Boolean.FALSE);
                    pairArr[4] = new ea.d_2("isLocked", Boolean.FALSE);
                    pairArr[5] = new ea.d_2("noteIdFromFavArch", noteId);
                    pairArr[6] = new ea.d_2("fromFav", Boolean.TRUE);
                    pairArr[7] = new ea.d_2("isFav", favourite);
                    pairArr[8] = new ea.d_2("isArc", archived);
                    Bundle bundleOf = com.bumptech.glide.d_2.b(pairArr);
                    // Locked notes go to the PIN-lock destination with the same bundle; unlocked
                    // notes go straight to the note destination.
                    if (((TrashNote) this.favoritesAdapter.c.f.get(position)).isLocked) {
                        FragmentLogger.log(this, "locked note clicked, " + bundleOf + " ");
                        a0_2 lockedDestination = FragmentExtensions.findNavController(this).e();
                        if (lockedDestination != null && lockedDestination.w == R.id.favouriteFragment) {
                            FragmentExtensions.findNavController(this)
                                    .i(R.id.action_favouriteFragment_to_pinLockFragment, bundleOf, null);
                        }
                    } else {
                        a0_2 currentDestination = FragmentExtensions.findNavController(this).e();
                        // Navigation only happens while this fragment is still the current
                        // destination, so a repeated tap after the screen has already moved on
                        // does nothing. The locked-note branch above uses the same check.
                        if (currentDestination != null && currentDestination.w == R.id.favouriteFragment) {
                            FragmentLogger.log(this, "unlocked note clicked, " + bundleOf + " ");
                            FragmentExtensions.findNavController(this)
                                    .i(R.id.action_favouriteFragment_to_noteFragment, bundleOf, null);
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tapping a locked note, or a position that is out of range or null, does nothing and returns
     * true. In selection mode, a tap on an unlocked note ends selection, clears all selections and
     * returns false. Otherwise the tap starts selection mode, toggles the tapped item and returns
     * its new selected state. For example, with one note, a tap makes the count 1, equal to the
     * size, so the label becomes "unselect all".
     */
    @Override
    public final boolean onItemClick(int position) {
        if (position >= 0) {
            if (position < this.favoritesAdapter.c.f.size()) {
                if (this.favoritesAdapter.c.f.get(position) != null) {
                    if (!((TrashNote) this.favoritesAdapter.c.f.get(position)).isLocked) {
                        if (isSelectionMode) {
                            isSelectionMode = false;
                            updateVisibility();
                            this.favoritesAdapter.clearSelections();
                            this.favoritesAdapter.notifyDataSetChanged();
                            return false;
                        }
                        // Set before updateVisibility so the ad container becomes visible for
                        // selection mode.
                        isSelectionMode = true;
                        updateVisibility();
                        TrashNote trashNote = (TrashNote) this.favoritesAdapter.c.f.get(position);
                        trashNote.selected = !((TrashNote) this.favoritesAdapter.c.f.get(position)).selected;
                        if (this.favoritesAdapter.getSelectedCount() < this.favoritesAdapter.c.f.size()) {
                            getBinding().selectAllButton.setText(getString(R.string.select_all));
                        } else {
                            if (this.favoritesAdapter.getSelectedCount() == this.favoritesAdapter.c.f.size()) {
                                getBinding().selectAllButton.setText(getString(R.string.unselect_all));
                            }
                        }
                        updatePinButton();
                        updateLockButton();
                        this.favoritesAdapter.notifyDataSetChanged();
                        return ((TrashNote) this.favoritesAdapter.c.f.get(position)).selected;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Switches between the empty layout and the list. The ad container is shown only while there
     * is at least one item and selection mode is on. The value 8 is View.GONE and 0 is
     * View.VISIBLE.
     */
    public final void updateVisibility() {
        FragmentLogger.log(this, "infav");
        if (this.favoritesAdapter.c.f.size() > 0) {
            getBinding().emptyLayout.setVisibility(8);
            getBinding().recyclerView.setVisibility(0);
            if (isSelectionMode) {
                getBinding().adContainer.setVisibility(0);
            } else {
                getBinding().adContainer.setVisibility(8);
            }
            FragmentLogger.log(this, "native_visible1");
            // The native ad is only shown once there are at least two notes
            if (this.favoritesAdapter.c.f.size() >= 2) {
                FragmentLogger.log(this, "content_size" + this.favoritesAdapter.c.f.size());
                ((ConstraintLayout) getBinding().favNativeContainer.nativeContainer).setVisibility(0);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // A native ad is requested only when ads are enabled and the AdMob frame is
                    // not already visible, so repeated calls do not reload an ad that is already
                    // showing. When ads are off, the ad view inside the container is hidden while
                    // the container itself stays visible.
                    if (!AdConfig.adsRemoved && ((MainActivity) activity).isNativeAdEnabled()) {
                        View admobView = (FrameLayout) getBinding().favNativeContainer.admobNativeContainer;
                        if (admobView.getVisibility() != 0) {
                            NativeAdLoader nativeAdLoader = new NativeAdLoader(activity);
                            ConstraintLayout constraintLayout = (ConstraintLayout) getBinding().favNativeContainer.adNativeContainer;
                            FrameLayout frameLayout = (FrameLayout) getBinding().favNativeContainer.admobNativeContainer;
                            nativeAdLoader.loadNativeAd(constraintLayout, frameLayout, 120, "YOUR_NATIVE_AD_UNIT_ID",
                                    FragmentExtensions.getLifecycleScope(getViewLifecycleOwner()), new AdCallback(this, 3));
                        }
                    } else {
                        ((ConstraintLayout) getBinding().favNativeContainer.adNativeContainer).setVisibility(8);
                    }
                }
            } else {
                ((ConstraintLayout) getBinding().favNativeContainer.nativeContainer).setVisibility(8);
            }
        } else {
            // A list size is never negative, so for an empty list this branch always runs and
            // shows only the empty layout.
            if (this.favoritesAdapter.c.f.size() == 0) {
                ((ConstraintLayout) getBinding().favNativeContainer.nativeContainer).setVisibility(8);
                getBinding().adContainer.setVisibility(8);
                getBinding().emptyLayout.setVisibility(0);
                getBinding().recyclerView.setVisibility(8);
            }
        }
    }

    @Override
    public final void b0(View view) {
        // Starts an ad load through AdManager unless ads have been removed.
        if (!AdConfig.adsRemoved) {
            AdManager.loadAd(requireActivity(), FragmentExtensions.adId, b1_2.K);
        }
    }

    /**
     * Keeps the ad and shows it only while there are two or more notes, the same threshold
     * updateVisibility uses; with fewer notes the whole native container is hidden.
     */
    @Override
    public final void onNativeAdLoaded(b_2 nativeAd) {
        this.currentNativeAd = nativeAd;
        if (this.favoritesAdapter.c.f.size() >= 2) {
            FragmentLogger.log(this, "intrash if");
            FragmentActivity activity = getActivity();
            if (activity != null) {
                NativeAdLoader nativeAdLoader = new NativeAdLoader(activity);
                b_2 loadedAd = this.currentNativeAd;
                FrameLayout frameLayout = (FrameLayout) getBinding().favNativeContainer.admobNativeContainer;
                ConstraintLayout constraintLayout = (ConstraintLayout) getBinding().favNativeContainer.adNativeContainer;
                nativeAdLoader.showNativeAd(loadedAd, frameLayout, 120, constraintLayout);
                // A null ad hides the whole container. Otherwise the loading text is hidden so the
                // ad replaces it.
                if (this.currentNativeAd == null) {
                    ((ConstraintLayout) getBinding().favNativeContainer.nativeContainer).setVisibility(8);
                } else {
                    FragmentLogger.log(this, "native_visible2");
                    ((ConstraintLayout) getBinding().favNativeContainer.nativeContainer).setVisibility(0);
                    ((TextView) getBinding().favNativeContainer.loadingText).setVisibility(8);
                }
            }
        } else {
            ((ConstraintLayout) getBinding().favNativeContainer.nativeContainer).setVisibility(8);
        }
    }

    /**
     * The query re-runs whenever the Note table changes. It is limited to notes that are
     * favourite, not in trash and not archived. The collection runs in the view lifecycle scope, so
     * it stops with this view. The observer is registered with the view lifecycle owner, so it detaches
     * when the view is destroyed.
     */
    public final void loadFavouriteNotes() {
        NoteVM noteViewModel = getNoteViewModel();
        NoteDao noteDao = noteViewModel.repository.noteDao;
        h0_2 query = h0_2.w(0, "SELECT * FROM Note where favFlag = 1 AND trashFlag = 0 AND isArchived = 0");
        String[] tableNames = {"Note"};
        // The query object wraps the DAO and the SQL; the flow built from it watches the Note
        // table named in tableNames.
        NoteQuery noteQuery = new NoteQuery(noteDao, query, 2);
        k_2 flow = a8.e_2.e(noteDao.db, tableNames, noteQuery);
        // A new list for each call, handed to the collector together with the view model.
        ArrayList list = new ArrayList<>();
        // Each call launches one collector tied to the view lifecycle.
        FragmentLogger.launch(FragmentExtensions.getLifecycleScope(getViewLifecycleOwner()), null, new FavouritesCollector(flow, noteViewModel, list, null), 3);
        androidx.lifecycle.o0_2 favouriteNotes = noteViewModel.favouriteNotes;
        j_2 onNotesChanged = new j_2(this, 9);
        favouriteNotes.d(getViewLifecycleOwner(), new FunctionObserver(3, onNotesChanged));
    }

    /**
     * Acts only on a favourite note. It writes a copy of the note through updateCheckList, passing
     * several fields as fixed zeros or false. It then clears the flag on the in-memory item so the
     * grid changes at once, without waiting for the query to emit again. The delayed runnable is
     * posted whether or not the note was a favourite.
     */
    @Override
    public final void onFavClick(TrashNote item) {
        FragmentLogger.log(this, "onFavClickListener" + item.favourite);
        if (item.favourite) {
            TrashNote copy$default = TrashNote.copy$default(item, false, false, false, false, 8372223);
            NoteVM noteViewModel = getNoteViewModel();
            noteViewModel.updateCheckList(new Note(copy$default.color, 0, copy$default.position, 0, 0, 0, 2015232,
                    copy$default.id, copy$default.content, copy$default.createdAt, copy$default.noteType,
                    copy$default.pinned, copy$default.isHidden, copy$default.isInTrash, copy$default.hasAudio,
                    false, false, copy$default.isLocked, copy$default.favourite, copy$default.archived, false));
            // Mirrors the stored change on the adapter's item.
            item.favourite = false;
            Toast.makeText(requireContext(), "Note is removed from Favourite!", 0).show();
            this.favoritesAdapter.notifyDataSetChanged();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 2), 500L);
    }

    /**
     * Flips the pinned state either way. It writes a copy built with true or false as its first
     * argument, then mirrors the new state on the in-memory item, shows a toast and refreshes the
     * grid.
     */
    @Override
    public final void onPinToggle(TrashNote item) {
        if (item.pinned) {
            TrashNote copy$default = TrashNote.copy$default(item, false, false, false, false, 8388599);
            NoteVM noteViewModel = getNoteViewModel();
            noteViewModel.updateCheckList(new Note(copy$default.color, 0, copy$default.position, 0, 0, 0, 2015232,
                    copy$default.id, copy$default.content, copy$default.createdAt, copy$default.noteType,
                    copy$default.pinned, copy$default.isHidden, copy$default.isInTrash, copy$default.hasAudio,
                    false, false, copy$default.isLocked, copy$default.favourite, copy$default.archived, false));
            item.pinned = false;
            Toast.makeText(requireContext(), "Note is Unpinned!", 0).show();
        } else {
            TrashNote copy$default2 = TrashNote.copy$default(item, true, false, false, false, 8388599);
            NoteVM noteViewModel2 = getNoteViewModel();
            noteViewModel2.updateCheckList(new Note(copy$default2.color, 0, copy$default2.position, 0, 0, 0, 2015232,
                    copy$default2.id, copy$default2.content, copy$default2.createdAt, copy$default2.noteType,
                    copy$default2.pinned, copy$default2.isHidden, copy$default2.isInTrash, copy$default2.hasAudio,
                    false, false, copy$default2.isLocked, copy$default2.favourite, copy$default2.archived, false));
            item.pinned = true;
            Toast.makeText(requireContext(), "Note is Pinned!", 0).show();
        }
        this.favoritesAdapter.notifyDataSetChanged();
    }

    /**
     * Resets the shared flag and the adapter's selections. updateVisibility then hides the ad
     * container, because it is shown only in selection mode.
     */
    public final void clearSelection() {
        isSelectionMode = false;
        this.favoritesAdapter.clearSelections();
        updateVisibility();
    }
}
