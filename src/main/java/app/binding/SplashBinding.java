package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.gms.ads.AdView;
import com.notepad.color.note.keepnotes.onenote.R;

import srk.apps.llc.newnotepad.utils.SaadTextView;

/**
 * The splash screen (fragment_splash): the large ad frame adView with its two labels, the progress
 * bar, the start button and the animation box lottie_anim_rel, which SplashFragment centres when no
 * ad is shown.
 */
public final class SplashBinding {
    public final ConstraintLayout root;
    public final View             adBackground;
    public final AdView           largeAdFrame;
    public final Guideline        guideline49;
    /** The "loading ad" text under the ad frame (loading_container). */
    public final TextView         bottomTxt;
    public final ProgressBar      progressBar;
    /** The start button (start). */
    public final SaadTextView     mybtn;
    /** The ad title above the ad frame (textView45). */
    public final SaadTextView     adLabel;
    public final RelativeLayout   lottieAnimRel;

    /** Parameter order is HiltScreenFragment's; the title and the animation box are looked up. */
    public SplashBinding(ConstraintLayout root, View adBackground, AdView adView,
                         Guideline guideline49, TextView loadingContainer, ProgressBar progressBar,
                         SaadTextView start) {
        this.root          = root;
        this.adBackground  = adBackground;
        this.largeAdFrame  = adView;
        this.guideline49   = guideline49;
        this.bottomTxt     = loadingContainer;
        this.progressBar   = progressBar;
        this.mybtn         = start;
        this.adLabel       = BindingViews.require(root, R.id.textView45);
        this.lottieAnimRel = BindingViews.require(root, R.id.lottie_anim_rel);
    }
}
