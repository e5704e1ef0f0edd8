package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.notepad.color.note.keepnotes.onenote.R;

import app.ads.NativeAdBinding;

import srk.apps.llc.newnotepad.utils.SaadTextView;

/**
 * The favourites and archive screens (favourite_fragment, archive_fragment): the layout root
 * (headerLayout), the empty layout (bodyLayout), the selection bar (footerLayout), the list, the
 * native-ad include and the bar's four labels. The helpers read the same views under other names:
 * root, emptyView, selectionBar, nativeAdLayout, selectAllText, lockText and pinText.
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

    public final ConstraintLayout   root;
    public final ConstraintLayout   emptyView;
    public final ConstraintLayout   selectionBar;
    public final NativeAdBinding    nativeAdLayout;
    public final SaadTextView       selectAllText;
    /** fav_lock on favourites (titleText), arch_lock on the archive (subtitleText). */
    public final SaadTextView       lockText;
    /** fav_pin (subtitleText). */
    public final SaadTextView       pinText;

    /**
     * Parameter order is HiltScreenFragment's: root is the mask view (id view), header the layout
     * root, body the empty layout, footer the selection bar; the four labels follow in id order
     * (favourites: fav_lock, fav_pin, fav_selectall, un_favorite; archive: arch_delete, arch_lock,
     * arch_selectall, un_archive).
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
        this.root          = header;
        this.emptyView     = body;
        this.selectionBar  = footer;
        this.nativeAdLayout = includedLayout;
        this.selectAllText = tvCaption;
        this.lockText      = tvSubtitle.getId() == R.id.arch_lock ? tvSubtitle : tvTitle;
        this.pinText       = tvSubtitle;
    }
}
