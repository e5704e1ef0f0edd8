/*
 * Holds the settings screen's views in final fields, filled once by a constructor whose parameters
 * carry generic names (tvTitle, row1, tv4 and so on) while the fields carry the layout ids. The
 * only mapping between the two is the assignment lines. The native-ad include is stored twice, as
 * settingsNativeContainer and nativeAdLayout, so both names reach the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.NativeAdBinding;

import srk.apps.llc.newnotepad.utils.SaadTextView;

/**
 * The settings screen (fragment_settings): the add-new-to-bottom, move-to-trash and PIN-lock
 * switches with their status texts, the font and recovery-email rows, the more-settings include
 * (moreSettingOPtions), the premium banner, the native-ad include (settingsNativeContainer, also
 * read as nativeAdLayout), the back arrow and two dividers. Fields carry the layout's ids.
 */
public final class SettingsBinding {
    public final ConstraintLayout root;
    public final SaadTextView     addnewitemstatus;
    public final SwitchCompat     addnewtobottomswitch;
    public final ConstraintLayout fontlayout;
    public final SaadTextView     fontstatus;
    /**
     * A nested binding rather than a view, passed in already built; this class does not create it.
     */
    public final SettingsScreenBinding moreSettingOPtions;
    public final SaadTextView     movetotrashstatus;
    public final SwitchCompat     movetotrashswitch;
    public final ConstraintLayout pinlocklayout;
    public final SaadTextView     pinlockstatus;
    public final SwitchCompat     pinlockswitch;
    public final ConstraintLayout recoveryemaillayout;
    public final SaadTextView     recoveryemailstatus;
    public final SaadTextView     settingPremiumBuy;
    public final NativeAdBinding settingsNativeContainer;
    /**
     * Same object as settingsNativeContainer.
     */
    public final NativeAdBinding nativeAdLayout;
    public final ConstraintLayout settingsPremiumContainer;
    public final ImageView        settingsback;
    public final View             view;
    public final View             view6;

    /** Parameter order is SettingsFragment's (ids in alphabetical order). */
    public SettingsBinding(ConstraintLayout root, SaadTextView tvTitle, SwitchCompat switchTitle,
                           ConstraintLayout row1, SaadTextView tvRow1, SettingsScreenBinding settings1,
                           SaadTextView tvRow2, SwitchCompat switchRow2, ConstraintLayout row3,
                           SaadTextView tvRow3, SwitchCompat switchRow3, ConstraintLayout row4,
                           SaadTextView tv4, SaadTextView tv5, NativeAdBinding included,
                           ConstraintLayout row6, ImageView iv6, View divTop, View divBottom) {
        // Parameter names do not match the fields, for example tvTitle becomes addnewitemstatus
        // and row6 becomes settingsPremiumContainer, so check each pair here whenever the argument
        // order changes.
        this.root     = root;
        this.addnewitemstatus      = tvTitle;
        this.addnewtobottomswitch    = switchTitle;
        this.fontlayout       = row1;
        this.fontstatus     = tvRow1;
        this.moreSettingOPtions   = settings1;
        this.movetotrashstatus    = tvRow2;
        this.movetotrashswitch   = switchRow2;
        this.pinlocklayout       = row3;
        this.pinlockstatus     = tvRow3;
        this.pinlockswitch    = switchRow3;
        this.recoveryemaillayout      = row4;
        this.recoveryemailstatus    = tv4;
        this.settingPremiumBuy     = tv5;
        this.settingsNativeContainer = included;
        // Reuses the included argument, so no extra parameter is needed for this alias.
        this.nativeAdLayout = included;
        this.settingsPremiumContainer       = row6;
        this.settingsback      = iv6;
        this.view     = divTop;
        this.view6  = divBottom;
    }
}
