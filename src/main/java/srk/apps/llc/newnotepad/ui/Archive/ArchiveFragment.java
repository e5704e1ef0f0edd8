/*
 * Shows the notes that are archived and not trashed in a two-column staggered grid, and lets the
 * user open, select, pin, unarchive or lock them. loadArchivedNotes runs a query through the
 * NoteVM repository, collects the results in the view model's scope and observes the view model's
 * live data. Click and long-click callbacks from ArchiveAdapter switch a static selection mode. In
 * that mode, updateVisibility, updateLockButton and the select-all label are kept in step with the
 * adapter's list. Below the list, a native ad is loaded and shown only when there are at least two
 * notes and ads are allowed.
 */
package srk.apps.llc.newnotepad.ui.Archive;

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

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.j_2;
import androidx.fragment.app.m1_2;
import androidx.fragment.app.n1_2;
import androidx.fragment.app.o0_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.b1_2;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.notepad.color.note.keepnotes.onenote.R;

import archiveui.ArchiveClickListener;
import archiveui.ArchiveRunnable;
import archiveui.BaseFragment;

import navutil.NavHelper;

import navgraph.Destination;

import java.util.ArrayList;

import roomsql.SqlQuery;

import adapters.ArchiveAdapter;

import config.AppFlags;

import reflection.ClassRefs;

import vmfactory.OwnerFactory;
import vmfactory.LazyFactory;
import vmfactory.CreationFactory;
import vmfactory.DefaultFactory;

import bindings.ArchiveBinding;

import srk.apps.llc.newnotepad.MainActivity;
import srk.apps.llc.newnotepad.db.viewmodels.NoteVM;

import listeners.TrashItemListener;
import listeners.SelectionListener;

import scopes.ViewModelScopes;

import models.TrashNote;
import models.TrashNoteCopy;

import nativead.NativeAdData;

import kt.KeyValue;
import kt.LazyValue;

import dao.NoteDaoImpl;
import dao.NoteQueryCallable;

import vmtasks.CollectNotesTask;

import ads.NativeAdLoader;

import adcallbacks.AdLoadCallback;

import helpers.Helpers;

import roomflow.RoomFlows;

import observers.ObserverAdapter;

import adpreload.AdPreloader;

public final class ArchiveFragment extends BaseFragment implements SelectionListener, TrashItemListener {
    /**
     * Static, so every instance shares it; R resets it to false so the next instance does not open
     * in selection mode.
     */
    public static boolean selectionMode;
    public static final DebugLog Companion = new DebugLog(9, 0);
    public ArchiveBinding binding;
    public o0_2 backCallback;
    public ArchiveAdapter archiveAdapter;
    /**
     * Holds the last ad handed to onNativeAdLoaded, which may be null.
     */
    public NativeAdData nativeAd;
    /**
     * Built once in the constructor; NoteVM is created on the first getNoteVM call, not when the
     * fragment is constructed.
     */
    public final ViewModelLazy viewModelDelegate;

    public ArchiveFragment() {
        super(0);
        n1_2 ownerProducer = new n1_2(4, this);
        // The owner producer is wrapped in a lazy value, so the view-model store owner is resolved
        // only when the view model is first needed; the same lazy value feeds all three factories.
        LazyValue ownerLazy = com.bumptech.glide.e_2.Q(new LazyFactory(ownerProducer, 1));
        this.viewModelDelegate = com.bumptech.glide.f_2.k(this, ClassRefs.get(NoteVM.class), new OwnerFactory(ownerLazy, 1),
                new CreationFactory(ownerLazy, 1), new DefaultFactory(this, ownerLazy, 1));
    }

    /**
     * Every branch reads archiveAdapter.c.f, so this must run only after Q has created the
     * adapter; 0 is View.VISIBLE and 8 is View.GONE throughout.
     */
    public final void updateVisibility() {
        Helpers.logDebug(this, "inArch");
        int size = this.archiveAdapter.c.f.size();
        if (size > 0) {
            this.getBinding().emptyView.setVisibility(8);
            this.getBinding().recyclerView.setVisibility(0);
            // The selection bar follows the shared selectionMode flag, so callers must set the
            // flag before calling this.
            if (selectionMode) {
                this.getBinding().selectionBar.setVisibility(0);
            } else {
                this.getBinding().selectionBar.setVisibility(8);
            }
            ((ConstraintLayout) this.getBinding().archNativeContainer.rootLayout).setVisibility(0);
            // The native ad is only shown once the list holds at least two notes
            if (this.archiveAdapter.c.f.size() >= 2) {
                FragmentActivity activity = this.w();
                if (activity != null) {
                    if (!AppFlags.adsRemoved && ((MainActivity) activity).canShowAds()) {
                        FrameLayout admobContainer = (FrameLayout) this.getBinding().archNativeContainer.admobNativeContainer;
                        // A load starts only when the AdMob frame is not already visible, so
                        // repeated visibility updates do not reload an ad that is already shown.
                        if (admobContainer.getVisibility() != 0) {
                            NativeAdLoader adLoader = new NativeAdLoader(activity);
                            ConstraintLayout adContainer = (ConstraintLayout) this.getBinding().archNativeContainer.adNativeContainer;
                            FrameLayout admobFrame = (FrameLayout) this.getBinding().archNativeContainer.admobNativeContainer;
                            // With a single note the outer check fails and the whole ad area is
                            // hidden; with two or more, an ad is requested here, or the ad
                            // container is hidden when ads are removed or not allowed.
                            adLoader.loadAd(adContainer, admobFrame, 120, "ca-app-pub-0000000000000000/0000000000",
                                    NavHelper.lifecycleScope(this.E()), new AdLoadCallback(this, 2));
                        }
                    } else {
                        ((ConstraintLayout) this.getBinding().archNativeContainer.adNativeContainer).setVisibility(8);
                    }
                }
            } else {
                ((ConstraintLayout) this.getBinding().archNativeContainer.rootLayout).setVisibility(8);
            }
        } else {
            // The list size is never negative, so reaching this else with a size of zero always
            // shows the empty view and hides the grid, selection bar and ad area.
            if (this.archiveAdapter.c.f.size() == 0) {
                ((ConstraintLayout) this.getBinding().archNativeContainer.rootLayout).setVisibility(8);
                this.getBinding().selectionBar.setVisibility(8);
                this.getBinding().emptyView.setVisibility(0);
                this.getBinding().recyclerView.setVisibility(8);
            }
        }
    }

    @Override
    public final View Q(LayoutInflater inflater, ViewGroup group) {
        DebugLog.log("archive frag on create view");
        DebugLog.logEvent("archive_frgament");
        MainActivity.currentFragment = this;
        this.backCallback = new o0_2(2, this);
        ComponentActivity componentActivity = this.g0();
        FragmentActivity activity = this.g0();
        // Registers the back callback on the activity's dispatcher with the activity as lifecycle
        // owner, so it outlives this view and must be disabled and removed in R.
        componentActivity.w.addCallback(activity, this.backCallback);
        this.archiveAdapter = new ArchiveAdapter(this);
        // Two columns in vertical orientation give notes of different heights a masonry layout.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.getBinding().recyclerView.setLayoutManager(staggeredGridLayoutManager);
        this.getBinding().recyclerView.setAdapter(this.archiveAdapter);
        // The second argument of each listener selects its action: 0 back, 1 select all, 2
        // unarchive, 3 delete, 4 lock.
        this.getBinding().backButton.setOnClickListener(new ArchiveClickListener(this, 0));
        this.getBinding().selectAllButton.setOnClickListener(new ArchiveClickListener(this, 1));
        this.getBinding().unarchiveButton.setOnClickListener(new ArchiveClickListener(this, 2));
        this.getBinding().deleteButton.setOnClickListener(new ArchiveClickListener(this, 3));
        this.getBinding().lockButton.setOnClickListener(new ArchiveClickListener(this, 4));
        this.updateVisibility();
        this.loadArchivedNotes();
        ConstraintLayout root = this.getBinding().root;
        return root;
    }

    @Override
    public final void R() {
        // Clears the shared selection flag after removing the back callback, so a later instance
        // starts outside selection mode.
        S = true;
        OnBackPressedCallback callback = this.backCallback;
        if (callback != null) {
            callback.setEnabled(false);
            this.backCallback.b();
        }
        selectionMode = false;
    }

    @Override
    public final void S() {
        S = true;
        DebugLog.log("Archive frag on destroy view");
    }

    @Override
    public final void X() {
        S = true;
        // The runnable is posted on the main looper and runs 500 ms after this callback, not
        // immediately.
        new Handler(Looper.getMainLooper()).postDelayed(new ArchiveRunnable(this, 0), 500L);
    }

    @Override
    public final void b0(View view) {
        // The ad preload is skipped entirely when ads have been removed.
        if (!AppFlags.adsRemoved) {
            AdPreloader.preload(this.g0(), NavHelper.adConfig, b1_2.J);
        }
    }

    @Override
    public final boolean onItemLongClick(int position) {
        // An out-of-range position, a null entry or a locked note falls through to return true;
        // locked notes can never start selection by long press.
        if (position >= 0 && position < this.archiveAdapter.c.f.size() && this.archiveAdapter.c.f.get(position) != null
                && !((TrashNote) this.archiveAdapter.c.f.get(position)).isLocked) {
            // A long press while already selecting leaves selection mode, clears every selection
            // and refreshes the grid, whichever note was pressed.
            if (selectionMode) {
                selectionMode = false;
                updateVisibility();
                this.archiveAdapter.clearSelection();
                this.archiveAdapter.d();
                return false;
            }
            selectionMode = true;
            // The flag is set and the selection bar shown before the pressed note is toggled. For
            // example, with three notes, a long press on index 1 selects it; the count of 1 is
            // less than 3, so the label reads select all.
            updateVisibility();
            TrashNote note = (TrashNote) this.archiveAdapter.c.f.get(position);
            note.isSelected = !((TrashNote) this.archiveAdapter.c.f.get(position)).isSelected;
            if (this.archiveAdapter.getSelectedCount() < this.archiveAdapter.c.f.size()) {
                this.getBinding().selectAllButton.setText(this.C(R.string.select_all));
            } else if (this.archiveAdapter.getSelectedCount() == this.archiveAdapter.c.f.size()) {
                this.getBinding().selectAllButton.setText(this.C(R.string.unselect_all));
            }
            this.updateLockButton();
            this.archiveAdapter.d();
            // Returns the pressed note's new selection state.
            return ((TrashNote) this.archiveAdapter.c.f.get(position)).isSelected;
        }
        return true;
    }

    @Override
    public final void onNativeAdLoaded(NativeAdData ad) {
        this.nativeAd = ad;
        // The same two-note threshold as updateVisibility applies, so an ad arriving after the
        // list shrank below two is not shown.
        if (this.archiveAdapter.c.f.size() >= 2) {
            Helpers.logDebug(this, "intrash if");
            FragmentActivity activity = this.w();
            if (activity != null) {
                NativeAdLoader adLoader = new NativeAdLoader(activity);
                NativeAdData loadedAd = this.nativeAd;
                FrameLayout admobContainer = (FrameLayout) this.getBinding().archNativeContainer.admobNativeContainer;
                ConstraintLayout adContainer = (ConstraintLayout) this.getBinding().archNativeContainer.adNativeContainer;
                adLoader.showAd(loadedAd, admobContainer, 120, adContainer);
                // Shows the ad area and hides the loading text only when an ad was actually
                // delivered; a null ad hides the whole area.
                if (this.nativeAd == null) {
                    ((ConstraintLayout) this.getBinding().archNativeContainer.rootLayout).setVisibility(8);
                } else {
                    ((ConstraintLayout) this.getBinding().archNativeContainer.rootLayout).setVisibility(0);
                    ((TextView) this.getBinding().archNativeContainer.loadingText).setVisibility(8);
                }
            }
        } else {
            ((ConstraintLayout) this.getBinding().archNativeContainer.rootLayout).setVisibility(8);
        }
    }

    @Override
    public final boolean onItemClick(int position, long noteId) {
        // An invalid position or a null entry returns false without any navigation or selection
        // change.
        if (position >= 0 && position < this.archiveAdapter.c.f.size() && this.archiveAdapter.c.f.get(position) != null) {
            if (!selectionMode) {
                boolean isArchived = ((TrashNote) this.archiveAdapter.c.f.get(position)).isArchived;
                KeyValue[] arguments = new KeyValue[8];
                // noteID is always -1 here, and the real id travels in noteIdFromFavArch together
                // with fromArchive set to true.
                arguments[0] = new KeyValue("noteID", -1L);
                arguments[1] = new KeyValue("editMode", Boolean.FALSE);
                arguments[2] = new KeyValue("checklistClicked", Boolean.FALSE);
                arguments[3] = new KeyValue("audioClicked", Boolean.FALSE);
                arguments[4] = new KeyValue("isLocked", Boolean.FALSE);
                arguments[5] = new KeyValue("noteIdFromFavArch", noteId);
                arguments[6] = new KeyValue("fromArchive", Boolean.TRUE);
                arguments[7] = new KeyValue("isArc", isArchived);
                Bundle bundle = com.bumptech.glide.d_2.b(arguments);
                // Locked notes go to the pin screen with the same bundle, and this branch also
                // checks the current destination.
                if (((TrashNote) this.archiveAdapter.c.f.get(position)).isLocked) {
                    Helpers.logDebug(this, "locked note clicked, " + bundle + " ");
                    Destination lockedDestination = NavHelper.findNavController(this).currentDestination();
                    if (lockedDestination != null && lockedDestination.id == R.id.archiveFragment) {
                        NavHelper.findNavController(this)
                                .navigateTo(R.id.action_archiveFragment_to_pinLockFragment,
                                bundle, null);
                    }
                } else {
                    Helpers.logDebug(this, "unlocked note clicked, " + bundle + " ");
                    Destination destination = NavHelper.findNavController(this).currentDestination();
                    // Navigate only while this fragment is still the current destination
                    if (destination != null && destination.id == R.id.archiveFragment) {
                        NavHelper.findNavController(this)
                                .navigateTo(R.id.action_archiveFragment_to_noteFragment,
                                bundle, null);
                    }
                }
                // Returns true even when the destination check blocked navigation.
                return true;
            }
            TrashNote note = (TrashNote) this.archiveAdapter.c.f.get(position);
            // In selection mode a tap toggles the note. If the count then drops to zero, selection
            // mode ends; otherwise the select-all label is updated as in onItemLongClick.
            note.isSelected = !((TrashNote) this.archiveAdapter.c.f.get(position)).isSelected;
            if (this.archiveAdapter.getSelectedCount() > 0) {
                if (this.archiveAdapter.getSelectedCount() < this.archiveAdapter.c.f.size()) {
                    this.getBinding().selectAllButton.setText(this.C(R.string.select_all));
                } else if (this.archiveAdapter.getSelectedCount() == this.archiveAdapter.c.f.size()) {
                    this.getBinding().selectAllButton.setText(this.C(R.string.unselect_all));
                }
            } else {
                selectionMode = false;
                this.updateVisibility();
            }
            this.updateLockButton();
            this.archiveAdapter.d();
            // Returns the tapped note's new selection state.
            return ((TrashNote) this.archiveAdapter.c.f.get(position)).isSelected;
        }
        return false;
    }

    @Override
    public final void onArchiveClick(TrashNote trashNote) {
        Helpers.logDebug(this, "onarcClickListener" + trashNote.isArchived);
        if (trashNote.isArchived) {
            // The copied note's fields are repacked one by one into a TrashNoteCopy for the view
            // model update; the integer arguments are passed through exactly as written.
            TrashNote copy = TrashNote.copy(trashNote, false, false, false, false, 8355839);
            NoteVM noteVM = this.getNoteVM();
            long id = copy.id;
            String title = copy.title;
            String content = copy.content;
            boolean isPinned = copy.isPinned;
            int color = copy.color;
            boolean isChecklist = copy.isChecklist;
            boolean hasAudio = copy.hasAudio;
            boolean isFavourite = copy.isFavourite;
            boolean isLocked = copy.isLocked;
            int category = copy.category;
            boolean hasReminder = copy.hasReminder;
            boolean isArchived = copy.isArchived;
            int textSize = copy.textSize;
            noteVM.updateCheckList(new TrashNoteCopy(color, 0,
                    textSize, 0, 0, 0, 2015232,
                    id, title, content, category, isPinned, isChecklist,
                    hasAudio, isFavourite, false, false,
                    isLocked, hasReminder, isArchived, false));
            // The in-memory note is changed as well, so the grid reflects the change before the
            // query result arrives.
            trashNote.isArchived = false;
            Toast.makeText(this.h0(), "Note is removed from Archive!",
                    Toast.LENGTH_SHORT).show();
        }
        // These steps run whether or not the note was archived: redraw, re-query, visibility
        // update and a delayed runnable after 500 ms.
        this.archiveAdapter.d();
        this.loadArchivedNotes();
        this.updateVisibility();
        new Handler(Looper.getMainLooper()).postDelayed(new ArchiveRunnable(this, 2), 500L);
    }

    @Override
    public final void onPinClick(TrashNote note) {
        if (note.isPinned) {
            TrashNote unpinned = TrashNote.copy(note, false, false, false, false, 8388599);
            NoteVM noteVM = this.getNoteVM();
            long id = unpinned.id;
            String title = unpinned.title;
            String content = unpinned.content;
            boolean isPinned = unpinned.isPinned;
            int color = unpinned.color;
            boolean isChecklist = unpinned.isChecklist;
            boolean hasAudio = unpinned.hasAudio;
            boolean isFavourite = unpinned.isFavourite;
            boolean isLocked = unpinned.isLocked;
            int category = unpinned.category;
            boolean hasReminder = unpinned.hasReminder;
            boolean isArchived = unpinned.isArchived;
            int textSize = unpinned.textSize;
            noteVM.updateCheckList(new TrashNoteCopy(color, 0,
                    textSize, 0, 0, 0, 2015232, id, title, content, category, isPinned, isChecklist,
                    hasAudio, isFavourite, false, false,
                    isLocked, hasReminder, isArchived, false));
            note.isPinned = false;
            Toast.makeText(this.h0(), "Note is Unpinned!", Toast.LENGTH_SHORT).show();
        } else {
            // The only difference from the unpin branch is the true passed as the first flag to
            // copy.
            TrashNote pinned = TrashNote.copy(note, true, false, false, false, 8388599);
            NoteVM noteVM = this.getNoteVM();
            long id = pinned.id;
            String title = pinned.title;
            String content = pinned.content;
            boolean isPinned = pinned.isPinned;
            int color = pinned.color;
            boolean isChecklist = pinned.isChecklist;
            boolean hasAudio = pinned.hasAudio;
            boolean isFavourite = pinned.isFavourite;
            boolean isLocked = pinned.isLocked;
            int category = pinned.category;
            boolean hasReminder = pinned.hasReminder;
            boolean isArchived = pinned.isArchived;
            int textSize = pinned.textSize;
            noteVM.updateCheckList(new TrashNoteCopy(color, 0, textSize, 0, 0, 0, 2015232, id, title, content, category, isPinned, isChecklist, hasAudio, isFavourite, false, false, isLocked, hasReminder, isArchived, false));
            note.isPinned = true;
            Toast.makeText(this.h0(), "Note is Pinned!", Toast.LENGTH_SHORT).show();
        }
        this.archiveAdapter.d();
    }

    /**
     * Scans the adapter's selected notes twice, once for a locked note and once for an unlocked
     * one. With no selection both stay false, and the button reads Unlock.
     */
    public final void updateLockButton() {
        ArrayList list = this.archiveAdapter.getSelectedNotes();
        boolean anyLocked = false;
        if (!list.isEmpty()) {
            for (Object item : list) {
                if (((TrashNote) item).isLocked) {
                    anyLocked = true;
                    break;
                }
            }
        }
        boolean anyUnlocked = false;
        if (!list.isEmpty()) {
            for (Object item : list) {
                if (!((TrashNote) item).isLocked) {
                    anyUnlocked = true;
                    break;
                }
            }
        }
        // "Unlock" is offered only when every selected note is locked
        if (anyLocked && anyUnlocked) {
            this.getBinding().lockButton.setText("Lock");
        } else if (anyUnlocked) {
            this.getBinding().lockButton.setText("Lock");
        } else {
            this.getBinding().lockButton.setText("Unlock");
        }
    }

    /**
     * Clears the flag before redrawing visibility so the selection bar is hidden in the same pass.
     */
    public final void clearSelection() {
        selectionMode = false;
        this.archiveAdapter.clearSelection();
        updateVisibility();
    }

    /**
     * Each call builds a new query, starts a new collection task and registers a new observer on
     * notesLiveData.
     */
    public final void loadArchivedNotes() {
        NoteVM noteVM = getNoteVM();
        NoteDaoImpl noteDao = noteVM.repository.noteDao;
        SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM Note where trashFlag = 0 AND isArchived = 1");
        // The table list names which table the flow watches for changes that trigger the query
        // again.
        String[] tables = {"Note"};
        NoteQueryCallable callable = new NoteQueryCallable(noteDao, query, 3);
        kotlinx.coroutines.flow.k_2 notesFlow = RoomFlows.createFlow(noteDao.database, tables, callable);
        ArrayList list = new ArrayList<>();
        // CollectNotesTask collects the flow in the view model's scope, outside this fragment's
        // lifecycle, and receives an empty list to fill.
        Helpers.launch(ViewModelScopes.of(noteVM), null, new CollectNotesTask(notesFlow, noteVM, list, null), 3);
        androidx.lifecycle.o0_2 notesLiveData = noteVM.notesLiveData;
        m1_2 owner = this.E();
        j_2 observerAction = new j_2(this, 8);
        // The observer is bound to the owner returned by E(), and the j_2 action with code 8
        // handles each emitted value.
        notesLiveData.d(owner, new ObserverAdapter(2, observerAction));
    }

    /**
     * Returns the field without a null check, so every caller relies on binding already being set.
     */
    public final ArchiveBinding getBinding() {
        return this.binding;
    }

    /**
     * Casts the lazily created view model; the first call creates it through the factories set up
     * in the constructor.
     */
    public final NoteVM getNoteVM() {
        return (NoteVM) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onRestoreClick(TrashNote note) {}

    @Override
    public final void onDeleteClick(TrashNote note) {}
}
