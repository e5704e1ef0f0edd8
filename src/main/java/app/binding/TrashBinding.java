package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdBinding;

import srk.apps.llc.newnotepad.utils.SaadTextView;

/**
 * The trash screen (trash_fragment): the list, its empty layout, the selection bar (select all,
 * restore, delete), the back arrow and the native-ad include.
 */
public final class TrashBinding {
    public final ConstraintLayout root;
    /** trash_delete. */
    public final SaadTextView     deleteButton;
    /** trash_empty_layout. */
    public final ConstraintLayout emptyView;
    public final NativeAdBinding  nativeAdLayout;
    /** trash_recover. */
    public final SaadTextView     restoreButton;
    /** trash_select_mode_background. */
    public final ConstraintLayout selectionBar;
    /** trash_selectall. */
    public final SaadTextView     selectAllText;
    /** trashback. */
    public final ImageView        backButton;
    /** trashrv. */
    public final RecyclerView     recyclerView;
    /** The mask over the list (view). */
    public final View             view;

    /** Parameter order is HiltScreenFragment's. */
    public TrashBinding(ConstraintLayout root, SaadTextView trashDelete,
                        ConstraintLayout trashEmptyLayout, NativeAdBinding nativeAdLayout,
                        SaadTextView trashRecover, ConstraintLayout trashSelectModeBackground,
                        SaadTextView trashSelectAll, ImageView trashBack,
                        RecyclerView trashrv, View view) {
        this.root           = root;
        this.deleteButton   = trashDelete;
        this.emptyView      = trashEmptyLayout;
        this.nativeAdLayout = nativeAdLayout;
        this.restoreButton  = trashRecover;
        this.selectionBar   = trashSelectModeBackground;
        this.selectAllText  = trashSelectAll;
        this.backButton     = trashBack;
        this.recyclerView   = trashrv;
        this.view           = view;
    }
}
