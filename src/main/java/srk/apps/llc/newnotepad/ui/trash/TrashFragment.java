/*
 * Shows the notes whose trashFlag column is 1 in a two-column staggered grid and manages a
 * multi-select mode over them. It also places a native ad above the list, and only when there are
 * at least two trashed notes. Q builds the view, wires the buttons and back handling, and starts a
 * query on the Note table whose results reach the view through the NoteVM view model. Taps and
 * long presses come back through the NoteClickListener methods. These either toggle the selection
 * or open the note, and they keep the shared static selectMode flag in step with the views through
 * refreshViews. The native ad arrives through onNativeAdLoaded.
 */
package srk.apps.llc.newnotepad.ui.trash;

import adapters.TrashAdapter;

import ads.AdManager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.n1_2;
import androidx.fragment.app.o0_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import base.BaseFragment;

import com.notepad.color.note.keepnotes.onenote.R;

import config.AppConfig;

import dao.NoteDaoImpl;

import databinding.FragmentTrashBinding;

import g1.a0_2;

import helpers.AppLogger;

import ic.v0_2;

import java.util.ArrayList;

import kotlinx.coroutines.flow.Flow;

import listeners.NativeAdListener;
import listeners.NoteClickListener;

import m1.h0_2;

import models.NoteItem;

import nativead.NativeAdHelper;

import oa.o_2;

import p7.a_2;

import pb.f_2;
import pb.g_2;
import pb.h_2;

import srk.apps.llc.newnotepad.MainActivity;
import srk.apps.llc.newnotepad.db.viewmodels.NoteVM;

import ub.q_2;

import v5.d6_2;

import wa.x_2;

import z4.b_2;

public final class TrashFragment extends BaseFragment implements NoteClickListener, NativeAdListener {

    /**
     * Static, so it is shared by every instance of this fragment. R and exitSelectMode reset it to
     * false, and the click handlers read it to choose between toggling a selection and opening a
     * note.
     */
    public static boolean selectMode;
    public FragmentTrashBinding binding;
    /**
     * Created anew on each Q call and registered with the host activity. R later acts on whichever
     * instance is stored here.
     */
    public o0_2 callback;
    public TrashAdapter adapter;
    /**
     * The ad last passed to onNativeAdLoaded, which may be null.
     */
    public b_2 nativeTrashAd;

    public final ViewModelLazy viewModel;

    public static final AppLogger Companion = new AppLogger(12, 0);

    /**
     * The view model is not created here: ViewModelLazy resolves NoteVM on the first getValue,
     * which happens in Q.
     */
    public TrashFragment() {
        super(6);
        n1_2 ownerProducer = new n1_2(12, this);
        ea.c_2 owner = com.bumptech.glide.e_2.Q(new pb.e_2(ownerProducer, 5));
        viewModel = com.bumptech.glide.f_2.k(this, o_2.a(NoteVM.class), new f_2(owner, 5), new g_2(owner, 5),
                new h_2(this, owner, 5));
    }

    /**
     * Never returns null. When binding is unset, it calls d6_2.y with the field name and then
     * throws, so any caller running before binding is assigned fails instead of getting null.
     */
    public final FragmentTrashBinding getBinding() {
        FragmentTrashBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        }
        d6_2.y("binding");
        throw null;
    }

    /**
     * Builds and returns the root view. Every method it reaches through getBinding, and
     * refreshViews through the adapter, throws if binding or adapter is still unset, so the
     * adapter must be created before refreshViews runs.
     */
    @Override
    public final View Q(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        d6_2.f(layoutInflater, "inflater");
        AppLogger.debug("trash frag on create view");
        AppLogger.logEvent("trash_frgament");
        MainActivity.trashFragment = this;
        // A fresh callback is made on each call and registered with the activity as lifecycle
        // owner. It is stored first because R needs the same instance later.
        this.callback = new o0_2(11, this);
        ComponentActivity activity = g0();
        FragmentActivity viewLifecycleOwner = g0();
        o0_2 backCallback = this.callback;
        if (backCallback != null) {
            activity.w.a(viewLifecycleOwner, backCallback);
            this.adapter = new TrashAdapter(this);
            // Two vertical columns of uneven height suit notes of different lengths.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            getBinding().trashRecyclerView.setLayoutManager(layoutManager);
            FragmentTrashBinding binding = getBinding();
            TrashAdapter recyclerViewAdapterRed = adapter;
            if (recyclerViewAdapterRed != null) {
                binding.trashRecyclerView.setAdapter(recyclerViewAdapterRed);
                FragmentTrashBinding binding2 = getBinding();
                binding2.backButton.setOnClickListener(new oc.b_2(this, 0));
                FragmentTrashBinding binding3 = getBinding();
                binding3.selectAllButton.setOnClickListener(new oc.b_2(this, 1));
                FragmentTrashBinding binding4 = getBinding();
                binding4.restoreButton.setOnClickListener(new oc.b_2(this, 2));
                FragmentTrashBinding binding5 = getBinding();
                binding5.deleteButton.setOnClickListener(new oc.b_2(this, 3));
                // Called only after setAdapter, because refreshViews reads the adapter's item
                // count and throws when adapter is null.
                refreshViews();

                // Collect the trashed notes and observe them
                NoteVM noteVM = (NoteVM) viewModel.getValue();
                NoteDaoImpl noteDao = noteVM.repository.noteDao;
                // Selects every note row whose trashFlag is 1. The flow built below is tied to the
                // Note table named in tables.
                h0_2 query = h0_2.w(0, "SELECT * FROM Note where trashFlag = 1");
                String[] tables = {"Note"};
                rb.c_2 callable = new rb.c_2(noteDao, query, 1);
                Flow flow = a8.e_2.e(noteDao.database, tables, callable);
                ArrayList list = new ArrayList<>();
                // Runs a coroutine in the view model's scope that takes the flow, the view model
                // and a new empty list.
                a_2.k(x_2.n(noteVM), null, new q_2(flow, noteVM, list, null), 3);
                // The observer is bound to E() rather than to the activity, so it stops with this
                // owner.
                noteVM.trashedNotes.d(E(), new i1.k_2(6, new androidx.fragment.app.j_2(this, 11)));

                ConstraintLayout constraintLayout = getBinding().root;
                d6_2.e(constraintLayout, "binding.root");
                return constraintLayout;
            }
            d6_2.y("trashAdapter");
            throw null;
        }
        d6_2.y("callback");
        throw null;
    }

    /**
     * Acts on the back callback when it exists. Then it clears the static selectMode, so the next
     * instance starts outside select mode.
     */
    @Override
    public final void R() {
        S = true;
        if (callback != null) {
            callback.c(false);
            OnBackPressedCallback backCallback = this.callback;
            if (backCallback != null) {
                backCallback.b();
            } else {
                d6_2.y("callback");
                throw null;
            }
        }
        selectMode = false;
    }

    @Override
    public final void S() {
        S = true;
        AppLogger.debug("trash frag on destroy view");
    }

    /**
     * Posts oc.a_2 to the main looper with a 500 ms delay instead of running it at once.
     */
    @Override
    public final void X() {
        this.S = true;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new oc.a_2(this, 0), 500L);
    }

    /**
     * Premium users skip the AdManager.loadAd call entirely.
     */
    @Override
    public final void b0(View view) {
        d6_2.f(view, "view");
        if (!AppConfig.isPremium) {
            AdManager.loadAd(g0(), f9.k_2.d, v0_2.t);
        }
    }

    @Override
    public final void onNoteDelete(NoteItem note) {
    }

    /**
     * The static flag is cleared before refreshViews runs, so the selection bar is hidden on that
     * pass.
     */
    public final void exitSelectMode() {
        selectMode = false;
        TrashAdapter recyclerViewAdapterRed = adapter;
        if (recyclerViewAdapterRed != null) {
            recyclerViewAdapterRed.clearSelection();
        } else {
            d6_2.y("trashAdapter");
            throw null;
        }
        refreshViews();
    }

    /**
     * Sets visibility from the adapter's item count. With 0 items, only the empty view shows. With
     * 1 item, the list shows, and the ad root is first made visible and then hidden again. With 2
     * or more items, the ad root stays visible. A native ad load starts only for non-premium users
     * with a network connection, and only when the AdMob container is not already visible.
     */
    public final void refreshViews() {
        a_2.m(this, "intrash");
        if (adapter != null) {
            if (adapter.c.f.size() > 0) {
                getBinding().emptyView.setVisibility(8);
                getBinding().trashRecyclerView.setVisibility(0);
                // The selection bar follows the static flag, so callers must set selectMode before
                // calling this method.
                if (selectMode) {
                    getBinding().selectionBar.setVisibility(0);
                } else {
                    getBinding().selectionBar.setVisibility(8);
                }
                ((ConstraintLayout) getBinding().trashNativeContainer.nativeAdRoot).setVisibility(0);
                if (adapter != null) {
                    if (adapter.c.f.size() >= 2) {
                        a_2.m(this, "intrash if");
                        FragmentActivity activity = this.w();
                        if (activity != null) {
                            if (!AppConfig.isPremium && ((MainActivity) activity).isNetworkAvailable()) {
                                // Skips reloading when the container is already showing. Repeated
                                // refreshes, such as each selection toggle, therefore do not start
                                // a new load.
                                if (((FrameLayout) getBinding().trashNativeContainer.admobNativeContainer).getVisibility() != 0) {
                                    NativeAdHelper nativeAdHelper = new NativeAdHelper(activity);
                                    ConstraintLayout adNativeContainer = (ConstraintLayout) getBinding().trashNativeContainer.adNativeContainer;
                                    d6_2.e(adNativeContainer, "binding.trashNativeContainer.adNativeContainer");
                                    FrameLayout admobNativeContainer = (FrameLayout) getBinding().trashNativeContainer.admobNativeContainer;
                                    d6_2.e(admobNativeContainer, "binding.trashNativeContainer.admobNativeContainer");
                                    nativeAdHelper.loadNativeAd(adNativeContainer, admobNativeContainer, 120,
                                            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                                            f9.k_2.g(this.E()),
                                            new za.h_2(this, 7));
                                }
                            } else {
                                ((ConstraintLayout) getBinding().trashNativeContainer.adNativeContainer).setVisibility(8);
                            }
                        }
                    } else {
                        a_2.m(this, "intrash else");
                        ((ConstraintLayout) getBinding().trashNativeContainer.nativeAdRoot).setVisibility(8);
                    }
                } else {
                    d6_2.y("trashAdapter");
                    throw null;
                }
            } else {
                if (adapter != null) {
                    if (adapter.c.f.size() == 0) {
                        ((ConstraintLayout) getBinding().trashNativeContainer.nativeAdRoot).setVisibility(8);
                        getBinding().selectionBar.setVisibility(8);
                        getBinding().emptyView.setVisibility(0);
                        getBinding().trashRecyclerView.setVisibility(8);
                    }
                } else {
                    d6_2.y("trashAdapter");
                    throw null;
                }
            }
        } else {
            d6_2.y("trashAdapter");
            throw null;
        }
    }

    @Override
    public final void onNoteShare(NoteItem note) {
    }

    /**
     * Runs the same at-least-two-items check as refreshViews, because the item count may have
     * dropped while the ad was loading. A null ad hides the whole ad root. A non-null ad shows the
     * root and hides the loading text.
     */
    @Override
    public final void onNativeAdLoaded(b_2 b) {
        nativeTrashAd = b;
        if (adapter != null) {
            if (adapter.c.f.size() >= 2) {
                a_2.m(this, "intrash if");
                FragmentActivity activity = this.w();
                if (activity != null) {
                    NativeAdHelper nativeAdHelper = new NativeAdHelper(activity);
                    nativeAdHelper.showNativeAd(nativeTrashAd, (FrameLayout) getBinding().trashNativeContainer.admobNativeContainer, 120,
                            (ConstraintLayout) getBinding().trashNativeContainer.adNativeContainer);
                    if (nativeTrashAd == null) {
                        ((ConstraintLayout) getBinding().trashNativeContainer.nativeAdRoot).setVisibility(8);
                    } else {
                        ((ConstraintLayout) getBinding().trashNativeContainer.nativeAdRoot).setVisibility(0);
                        ((TextView) getBinding().trashNativeContainer.adLoadingText).setVisibility(8);
                    }
                }
            } else {
                a_2.m(this, "intrash else");
                ((ConstraintLayout) getBinding().trashNativeContainer.nativeAdRoot).setVisibility(8);
            }
        } else {
            d6_2.y("trashAdapter");
            throw null;
        }
    }

    /**
     * Returns true, without changing anything, for an index below 0, at or past the item count, or
     * pointing to a null item.
     */
    @Override
    public final boolean onNoteLongClick(int i) {
        if (i < 0) {
            return true;
        }
        if (adapter != null) {
            if (i >= adapter.c.f.size()) {
                return true;
            }
            if (adapter != null) {
                if (adapter.c.f.get(i) == null) {
                    return true;
                }
                // A long press while in select mode leaves it. The views refresh first, then every
                // selection is cleared and the adapter is notified, and the method returns false.
                if (selectMode) {
                    selectMode = false;
                    refreshViews();

                    TrashAdapter recyclerViewAdapterRed = adapter;
                    if (recyclerViewAdapterRed != null) {
                        recyclerViewAdapterRed.clearSelection();
                        RecyclerView.Adapter recyclerViewAdapterRed2 = adapter;
                        if (recyclerViewAdapterRed2 != null) {
                            recyclerViewAdapterRed2.d();
                            return false;
                        }
                        d6_2.y("trashAdapter");
                        throw null;
                    }
                    d6_2.y("trashAdapter");
                    throw null;
                }
                // Entering select mode: refreshViews runs before the item toggles, so the
                // selection bar becomes visible.
                selectMode = true;
                refreshViews();

                if (adapter != null) {
                    ((NoteItem) adapter.c.f.get(i)).isSelected = true ^ ((NoteItem) adapter.c.f.get(i)).isSelected;
                    TrashAdapter recyclerViewAdapterRed3 = adapter;
                    if (recyclerViewAdapterRed3 != null) {
                        // The button reads "select all" while some items are unselected and
                        // "unselect all" once every item is selected. For example, with 3 items
                        // and 3 selected, it shows "unselect all".
                        if (recyclerViewAdapterRed3.getSelectedCount() < adapter.c.f.size()) {
                            getBinding().selectAllButton.setText(C(R.string.select_all));
                        } else {
                            TrashAdapter recyclerViewAdapterRed4 = adapter;
                            if (recyclerViewAdapterRed4 == null) {
                                d6_2.y("trashAdapter");
                                throw null;
                            } else if (recyclerViewAdapterRed4.getSelectedCount() == adapter.c.f.size()) {
                                getBinding().selectAllButton.setText(C(R.string.unselect_all));
                            }
                        }
                        RecyclerView.Adapter recyclerViewAdapterRed5 = adapter;
                        if (recyclerViewAdapterRed5 != null) {
                            recyclerViewAdapterRed5.d();
                            // Returns the pressed item's new selection state after the adapter is
                            // notified.
                            return ((NoteItem) adapter.c.f.get(i)).isSelected;
                        }
                        d6_2.y("trashAdapter");
                        throw null;
                    }
                    d6_2.y("trashAdapter");
                    throw null;
                } else {
                    d6_2.y("trashAdapter");
                    throw null;
                }
            } else {
                d6_2.y("trashAdapter");
                throw null;
            }
        } else {
            d6_2.y("trashAdapter");
            throw null;
        }
    }

    @Override
    public final void onNoteRestore(NoteItem note) {
    }

    @Override
    public final void onNotePin(NoteItem note) {
    }

    /**
     * Returns false for an index out of range or a null item. In select mode it toggles the item;
     * otherwise it navigates to the note screen and returns true.
     */
    @Override
    public final boolean onNoteClick(int i, long j) {
        if (i < 0) {
            return false;
        }
        if (adapter != null) {
            if (i >= adapter.c.f.size()) {
                return false;
            }
        } else {
            d6_2.y("trashAdapter");
            throw null;
        }

        if (adapter != null) {
            if (adapter.c.f.get(i) == null) {
                return false;
            }
            // Toggles the tapped item. With 3 items and 2 selected, tapping the third gives 3
            // selected, equal to the size, so the button shows "unselect all". If the tap brings
            // the count to 0, select mode ends and refreshViews hides the selection bar.
            if (selectMode) {
                ((NoteItem) adapter.c.f.get(i)).isSelected = !((NoteItem) adapter.c.f.get(i)).isSelected;
                TrashAdapter recyclerViewAdapterRed = adapter;
                if (recyclerViewAdapterRed != null) {
                    if (recyclerViewAdapterRed.getSelectedCount() > 0) {
                        TrashAdapter recyclerViewAdapterRed2 = adapter;
                        if (recyclerViewAdapterRed2 == null) {
                            d6_2.y("trashAdapter");
                            throw null;
                        } else if (recyclerViewAdapterRed2.getSelectedCount() < adapter.c.f.size()) {
                            getBinding().selectAllButton.setText(C(R.string.select_all));
                        } else {
                            TrashAdapter recyclerViewAdapterRed3 = adapter;
                            if (recyclerViewAdapterRed3 == null) {
                                d6_2.y("trashAdapter");
                                throw null;
                            } else if (recyclerViewAdapterRed3.getSelectedCount() == adapter.c.f.size()) {
                                getBinding().selectAllButton.setText(C(R.string.unselect_all));
                            }
                        }
                    } else {
                        selectMode = false;
                        refreshViews();
                    }
                    RecyclerView.Adapter recyclerViewAdapterRed4 = adapter;
                    if (recyclerViewAdapterRed4 != null) {
                        recyclerViewAdapterRed4.d();
                        TrashAdapter recyclerViewAdapterRed5 = adapter;
                        if (recyclerViewAdapterRed5 != null) {
                            // Returns the item's state after the toggle, which is false when the
                            // tap deselected it.
                            return ((NoteItem) adapter.c.f.get(i)).isSelected;
                        }
                        d6_2.y("trashAdapter");
                        throw null;
                    }
                    d6_2.y("trashAdapter");
                    throw null;
                } else {
                    d6_2.y("trashAdapter");
                    throw null;
                }
            }

            // Open the trashed note in the note screen
            ea.d_2[] arguments = new ea.d_2[6];
            arguments[0] = new ea.d_2("noteID", -1L);
            Boolean no = Boolean.FALSE;
            arguments[1] = new ea.d_2("editMode", no);
            arguments[2] = new ea.d_2("checklistClicked", no);
            arguments[3] = new ea.d_2("audioClicked", no);
            arguments[4] = new ea.d_2("isLocked", no);
            arguments[5] = new ea.d_2("noteIdFromTrash", j);
            Bundle bundle = com.bumptech.glide.d_2.b(arguments);
            a_2.m(this, "unlocked note clicked, " + bundle + " ");
            a0_2 destination = f9.k_2.d(this).e();
            // Navigates only when the current destination matches the trash fragment id, so the
            // action is never started from another destination. True is returned either way.
            if (destination != null && destination.w == R.id.trashFragment) {
                f9.k_2.d(this).i(R.id.action_trashFragment_to_noteFragment, bundle, null);
            }
            return true;
        } else {
            d6_2.y("trashAdapter");
            throw null;
        }
    }
}
