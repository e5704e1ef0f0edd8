package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.NativeAdBinding;

import srk.apps.llc.newnotepad.utils.SaadTextView;

/**
 * Row numbering skips some positions: there is no secondRow or fifthRow layout, only labels for
 * them.
 */
public final class SettingsBinding {
    public final ConstraintLayout rootLayout;
    public final SaadTextView     titleText;
    public final SwitchCompat     titleSwitch;
    public final ConstraintLayout firstRow;
    public final SaadTextView     firstLabel;
    public final SettingsScreenBinding firstBinding;
    public final SaadTextView     secondLabel;
    public final SwitchCompat     secondSwitch;
    public final ConstraintLayout thirdRow;
    public final SaadTextView     thirdLabel;
    public final SwitchCompat     thirdSwitch;
    public final ConstraintLayout fourthRow;
    public final SaadTextView     fourthLabel;
    public final SaadTextView     fifthLabel;
    public final NativeAdBinding includedBinding;
    public final ConstraintLayout sixthRow;
    public final ImageView        sixthIcon;
    public final View             topDivider;
    public final View             bottomDivider;

    /**
     * Labels, switches and rows interleave by row number. Five SaadTextView and three SwitchCompat
     * arguments are type-identical, so a shifted argument compiles and attaches a listener or text
     * to the wrong row. firstBinding and includedBinding are nested bindings stored by reference.
     */
    public SettingsBinding(ConstraintLayout root, SaadTextView tvTitle, SwitchCompat switchTitle,
                           ConstraintLayout row1, SaadTextView tvRow1, SettingsScreenBinding settings1,
                           SaadTextView tvRow2, SwitchCompat switchRow2, ConstraintLayout row3,
                           SaadTextView tvRow3, SwitchCompat switchRow3, ConstraintLayout row4,
                           SaadTextView tv4, SaadTextView tv5, NativeAdBinding included,
                           ConstraintLayout row6, ImageView iv6, View divTop, View divBottom) {
        this.rootLayout     = root;
        this.titleText      = tvTitle;
        this.titleSwitch    = switchTitle;
        this.firstRow       = row1;
        this.firstLabel     = tvRow1;
        this.firstBinding   = settings1;
        this.secondLabel    = tvRow2;
        this.secondSwitch   = switchRow2;
        this.thirdRow       = row3;
        this.thirdLabel     = tvRow3;
        this.thirdSwitch    = switchRow3;
        this.fourthRow      = row4;
        this.fourthLabel    = tv4;
        this.fifthLabel     = tv5;
        this.includedBinding = included;
        this.sixthRow       = row6;
        this.sixthIcon      = iv6;
        this.topDivider     = divTop;
        this.bottomDivider  = divBottom;
    }
}
