package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdBinding;

import srk.apps.llc.newnotepad.utils.SaadTextView;

/**
 * Holds view references for one list item layout; nothing is looked up or null-checked here.
 */
public final class ListItemBinding {
    public final ConstraintLayout   headerLayout;
    public final ImageView          leadingImage;
    public final SaadTextView       titleText;
    public final ConstraintLayout   bodyLayout;
    public final SaadTextView       subtitleText;
    public final NativeAdBinding includedBinding;
    public final ConstraintLayout   footerLayout;
    public final SaadTextView       captionText;
    public final RecyclerView       itemList;
    public final SaadTextView       badgeText;
    public final View               rootView;

    /**
     * Parameter order differs from field order, and four arguments are SaadTextView, so swapping
     * titles, subtitle, caption or badge still compiles and silently mislabels views.
     */
    public ListItemBinding(View root, ImageView ivBack, NativeAdBinding includedLayout,
                           ConstraintLayout header, ConstraintLayout body, ConstraintLayout footer,
                           RecyclerView list, SaadTextView tvTitle, SaadTextView tvSubtitle,
                           SaadTextView tvCaption, SaadTextView tvBadge) {
        this.headerLayout  = header;
        this.leadingImage  = ivBack;
        this.titleText     = tvTitle;
        this.bodyLayout    = body;
        this.subtitleText  = tvSubtitle;
        this.includedBinding = includedLayout;
        this.footerLayout  = footer;
        this.captionText   = tvCaption;
        this.itemList      = list;
        this.badgeText     = tvBadge;
        this.rootView      = root;
    }
}
