/*
 * Holds final references to the views of the note colour sheet, filled once by the constructor
 * from views the caller has already found; nothing here inflates or looks up a view. The
 * constructor stores each swatch and tick in turn, then points every modeIndicatorN field at the
 * same ImageView object as colorNtick, so the two names can be used interchangeably and no extra
 * view exists. All fields are public and final, so a binding always reflects the views it was
 * built with.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import srk.apps.llc.newnotepad.utils.SaadTextView;

/**
 * The note colour sheet (bottom_sheet_note_bg, app.app.panel.clicks.NoteColorSheet): ten colour
 * swatches color1..10, each with its tick colorNtick (read by the mode listener as
 * modeIndicatorN), the OK button and the toggler.
 */
public final class PanelBinding {
    public final ConstraintLayout root;
    /**
     * Fields follow the alphabetical order of the ids, so color10 sits right after color1; code
     * that walks the swatches by number must name each one rather than rely on declaration order.
     */
    public final ConstraintLayout color1;
    public final ConstraintLayout color10;
    public final ImageView        color10tick;
    public final ImageView        color1tick;
    public final ConstraintLayout color2;
    public final ImageView        color2tick;
    public final ConstraintLayout color3;
    public final ImageView        color3tick;
    public final ConstraintLayout color4;
    public final ImageView        color4tick;
    public final ConstraintLayout color5;
    public final ImageView        color5tick;
    public final ConstraintLayout color6;
    public final ImageView        color6tick;
    public final ConstraintLayout color7;
    public final ImageView        color7tick;
    public final ConstraintLayout color8;
    public final ImageView        color8tick;
    public final ConstraintLayout color9;
    public final ImageView        color9tick;
    /**
     * okcolor is the only text view; every other child is either a ConstraintLayout swatch or an
     * ImageView.
     */
    public final SaadTextView     okcolor;
    public final ImageView        toggler;
    /**
     * The ten modeIndicator fields add no views: each one is the tick with the same number, so
     * hiding modeIndicator3 also hides color3tick.
     */
    public final ImageView        modeIndicator1;
    public final ImageView        modeIndicator2;
    public final ImageView        modeIndicator3;
    public final ImageView        modeIndicator4;
    public final ImageView        modeIndicator5;
    public final ImageView        modeIndicator6;
    public final ImageView        modeIndicator7;
    public final ImageView        modeIndicator8;
    public final ImageView        modeIndicator9;
    public final ImageView        modeIndicator10;

    /** Parameter order is NoteColorSheet's (ids in alphabetical order). */
    public PanelBinding(ConstraintLayout root,
                        ConstraintLayout color1,
                        ConstraintLayout color10,
                        ImageView color10tick,
                        ImageView color1tick,
                        ConstraintLayout color2,
                        ImageView color2tick,
                        ConstraintLayout color3,
                        ImageView color3tick,
                        ConstraintLayout color4,
                        ImageView color4tick,
                        ConstraintLayout color5,
                        ImageView color5tick,
                        ConstraintLayout color6,
                        ImageView color6tick,
                        ConstraintLayout color7,
                        ImageView color7tick,
                        ConstraintLayout color8,
                        ImageView color8tick,
                        ConstraintLayout color9,
                        ImageView color9tick,
                        SaadTextView okcolor,
                        ImageView toggler) {
        // Plain assignments with no checks: a null argument is stored as null and only surfaces
        // when a listener touches that field.
        this.root = root;
        this.color1 = color1;
        this.color10 = color10;
        this.color10tick = color10tick;
        this.color1tick = color1tick;
        this.color2 = color2;
        this.color2tick = color2tick;
        this.color3 = color3;
        this.color3tick = color3tick;
        this.color4 = color4;
        this.color4tick = color4tick;
        this.color5 = color5;
        this.color5tick = color5tick;
        this.color6 = color6;
        this.color6tick = color6tick;
        this.color7 = color7;
        this.color7tick = color7tick;
        this.color8 = color8;
        this.color8tick = color8tick;
        this.color9 = color9;
        this.color9tick = color9tick;
        this.okcolor = okcolor;
        this.toggler = toggler;
        // Aliases are matched by number, not by parameter position; for example, modeIndicator10
        // takes color10tick, the fourth parameter, while modeIndicator2 takes color2tick, the
        // seventh.
        this.modeIndicator1 = color1tick;
        this.modeIndicator2 = color2tick;
        this.modeIndicator3 = color3tick;
        this.modeIndicator4 = color4tick;
        this.modeIndicator5 = color5tick;
        this.modeIndicator6 = color6tick;
        this.modeIndicator7 = color7tick;
        this.modeIndicator8 = color8tick;
        this.modeIndicator9 = color9tick;
        this.modeIndicator10 = color10tick;
    }
}
