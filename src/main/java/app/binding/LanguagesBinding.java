package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.notepad.color.note.keepnotes.onenote.R;

import app.ads.NativeAdBinding;

/**
 * The language picker (fragment_languages), built by app.language.LanguagesViewFactory(f, 1): the
 * apply button (btnApply, read as confirmButton), the next button btn_next with its arrow, the
 * back arrow, the current language's row (flag ivFlag as flagImage, name tvLanguage as
 * languageName), the list and the native-ad include (adContainer, also read as nativeAdLayout).
 */
public final class LanguagesBinding {
    public final ConstraintLayout root;
    public final TextView         confirmButton;
    public final LinearLayout     defaultLanguageParent;
    public final ImageView        ivBack;
    public final ImageFilterView  flagImage;
    public final NativeAdBinding  adContainer;
    public final NativeAdBinding  nativeAdLayout;
    public final View             lineview;
    public final ImageView        nextIcon;
    public final ConstraintLayout nextButton;
    public final RecyclerView     recyclerView;
    public final ImageView        selectedImage;
    public final TextView         languageName;

    /** Parameter order is LanguagesViewFactory's; btn_next is looked up. */
    public LanguagesBinding(ConstraintLayout root, TextView btnApply,
                            LinearLayout defaultLanguageParent, ImageView ivBack,
                            ImageFilterView ivFlag, NativeAdBinding layoutNativeAds,
                            View lineview, ImageView nextIcon, RecyclerView recycler,
                            ImageView selectedImage, TextView tvLanguage) {
        this.root                  = root;
        this.confirmButton         = btnApply;
        this.defaultLanguageParent = defaultLanguageParent;
        this.ivBack                = ivBack;
        this.flagImage             = ivFlag;
        this.adContainer           = layoutNativeAds;
        this.nativeAdLayout        = layoutNativeAds;
        this.lineview              = lineview;
        this.nextIcon              = nextIcon;
        this.nextButton            = BindingViews.require(root, R.id.btn_next);
        this.recyclerView          = recycler;
        this.selectedImage         = selectedImage;
        this.languageName          = tvLanguage;
    }
}
