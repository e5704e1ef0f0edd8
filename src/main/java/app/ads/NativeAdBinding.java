package app.ads;

import static app.binding.BindingViews.require;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.notepad.color.note.keepnotes.onenote.R;

/**
 * The native-ad include (layout native_ad_container): an outer ConstraintLayout holding the ad
 * frame ad_container, the placeholder ad_shimmer with its "loading ad" label loading_ad, the
 * FrameLayout the ad view is put in and a close button. The screens read the same views under
 * several names: adRoot, nativeRoot and parentNativeContainer are the include's root and
 * adNativeContainer is ad_container. app.bridge.NativeAdContainerBinding and
 * app.binding.NativeAdLayoutBinding are other names of this class.
 */
public final class NativeAdBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout adContainer;
    public final View             adShimmer;
    public final FrameLayout      admobNativeContainer;
    public final ImageFilterView  closeAd;
    public final ConstraintLayout parentNativeContainer;

    public final ConstraintLayout adRoot;
    public final ConstraintLayout nativeRoot;
    public final ConstraintLayout adNativeContainer;
    public final TextView         loadingAd;

    /** Parameter order matches field order; root and parentNativeContainer are the same view. */
    public NativeAdBinding(ConstraintLayout root, ConstraintLayout adContainer, View adShimmer,
                           FrameLayout admobNativeContainer, ImageFilterView closeAd,
                           ConstraintLayout parentNativeContainer) {
        this.root                  = root;
        this.adContainer           = adContainer;
        this.adShimmer             = adShimmer;
        this.admobNativeContainer  = admobNativeContainer;
        this.closeAd               = closeAd;
        this.parentNativeContainer = parentNativeContainer;
        this.adRoot                = root;
        this.nativeRoot            = root;
        this.adNativeContainer     = adContainer;
        this.loadingAd             = (TextView) require(adShimmer, R.id.loading_ad);
    }

    /**
     * The onboarding screen's form (also named app.bridge.NativeAdContainerBinding): the include's
     * root, its ad frame, its "loading ad" label and the root again; the rest is looked up.
     */
    public NativeAdBinding(ConstraintLayout root, FrameLayout admobNativeContainer,
                           TextView loadingAd, ConstraintLayout parentNativeContainer) {
        this.root                  = root;
        this.adContainer           = (ConstraintLayout) require(root, R.id.ad_container);
        this.adShimmer             = require(root, R.id.ad_shimmer);
        this.admobNativeContainer  = admobNativeContainer;
        this.closeAd               = (ImageFilterView) require(root, R.id.close_ad);
        this.parentNativeContainer = parentNativeContainer;
        this.adRoot                = root;
        this.nativeRoot            = root;
        this.adNativeContainer     = adContainer;
        this.loadingAd             = loadingAd;
    }

    /** Binds the include's root view; a missing child throws with its resource name. */
    public static NativeAdBinding bind(View view) {
        ConstraintLayout root = (ConstraintLayout) view;
        return new NativeAdBinding(root,
                (ConstraintLayout) require(root, R.id.ad_container),
                require(root, R.id.ad_shimmer),
                (FrameLayout) require(root, R.id.admob_native_container),
                (ImageFilterView) require(root, R.id.close_ad),
                root);
    }
}
