/*
 * Holds a direct reference to each view of the note font sheet, so callers need no lookups. Both
 * inflate forms end in bind, which finds every view by id and hands them to the constructor. The
 * constructor then fills each second name from the first, so a field and its alias are always one
 * object, not a copy, and a change through either reaches the same view.
 */
package app.binding;

import static app.binding.BindingViews.require;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.notepad.color.note.keepnotes.onenote.R;

/**
 * The note's font sheet (bottom_sheet_note_font, app.notefont.NoteFontSheet): the font grid and its
 * scroll, the fonts and format tabs (fontStylesHeading/fontsTab, fontOptionsHeading/formatTab), the
 * size buttons and size text (noteFontSize/fontSizeText), bold, italic, underline, the three
 * alignments, the five text colours (colorTick1..5 = yellow, green, blue, red, black, the colour
 * indexes 1..5), the toggler and apply.
 */
public final class FontSheetBinding {
    /**
     * All fields are final, so a binding is fixed once built, and inflating the sheet again means
     * building a new binding.
     */
    public final ConstraintLayout root;
    public final ImageView        alignCenter;
    public final ImageView        alignLeft;
    public final ImageView        alignRight;
    public final TextView         applyNoteFont;
    public final TextView         fontStylesHeading;
    public final TextView         fontOptionsHeading;
    public final ScrollView       fontGridScroll;
    public final RecyclerView     fontItemsGrid;
    public final ImageView        formatBold;
    public final ImageView        formatItalic;
    public final ImageView        formatUnderlined;
    public final ImageView        minusButton;
    public final TextView         noteFontSize;
    public final ImageView        plusButton;
    public final ConstraintLayout noteFormatLayout;
    public final ImageView        textColorYellow;
    public final ImageView        textColorGreen;
    public final ImageView        textColorBlue;
    public final ImageView        textColorRed;
    public final ImageView        textColorBlack;
    public final ImageView        toggler;
    public final TextView         fontsTab;
    public final TextView         formatTab;
    public final TextView         fontSizeText;
    public final ImageView        colorTick1;
    public final ImageView        colorTick2;
    public final ImageView        colorTick3;
    public final ImageView        colorTick4;
    public final ImageView        colorTick5;

    /**
     * Takes 22 views, root first; the eight alias fields are not parameters, so each view is
     * passed once.
     */
    public FontSheetBinding(ConstraintLayout root, ImageView alignCenter, ImageView alignLeft, ImageView alignRight, TextView applyNoteFont, TextView fontStylesHeading, TextView fontOptionsHeading, ScrollView fontGridScroll, RecyclerView fontItemsGrid, ImageView formatBold, ImageView formatItalic, ImageView formatUnderlined, ImageView minusButton, TextView noteFontSize, ImageView plusButton, ConstraintLayout noteFormatLayout, ImageView textColorYellow, ImageView textColorGreen, ImageView textColorBlue, ImageView textColorRed, ImageView textColorBlack, ImageView toggler) {
        this.root = root;
        this.alignCenter = alignCenter;
        this.alignLeft = alignLeft;
        this.alignRight = alignRight;
        this.applyNoteFont = applyNoteFont;
        this.fontStylesHeading = fontStylesHeading;
        this.fontOptionsHeading = fontOptionsHeading;
        this.fontGridScroll = fontGridScroll;
        this.fontItemsGrid = fontItemsGrid;
        this.formatBold = formatBold;
        this.formatItalic = formatItalic;
        this.formatUnderlined = formatUnderlined;
        this.minusButton = minusButton;
        this.noteFontSize = noteFontSize;
        this.plusButton = plusButton;
        this.noteFormatLayout = noteFormatLayout;
        this.textColorYellow = textColorYellow;
        this.textColorGreen = textColorGreen;
        this.textColorBlue = textColorBlue;
        this.textColorRed = textColorRed;
        this.textColorBlack = textColorBlack;
        this.toggler = toggler;
        // Setting text or a listener through fontsTab changes what fontStylesHeading shows, and
        // the same holds for the other two pairs.
        this.fontsTab = fontStylesHeading;
        this.formatTab = fontOptionsHeading;
        this.fontSizeText = noteFontSize;
        // A caller holding a colour index from 1 to 5 can pick the matching tick field, e.g.
        // colorTick3 is textColorBlue; since the tick and the swatch are one view, changing a
        // tick's image changes the swatch itself.
        this.colorTick1 = textColorYellow;
        this.colorTick2 = textColorGreen;
        this.colorTick3 = textColorBlue;
        this.colorTick4 = textColorRed;
        this.colorTick5 = textColorBlack;
    }

    /**
     * With a null parent the inflater builds no LayoutParams from the root's layout attributes;
     * the container the view is later put in supplies them.
     */
    public static FontSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FontSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand so that bind receives the layout's own root, which
        // inflate with true would not return; attachToParent true therefore needs a non-null
        // parent, since addView is called on it.
        View view = inflater.inflate(R.layout.bottom_sheet_note_font, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds the layout's root view; a missing child throws with its resource name. */
    public static FontSheetBinding bind(View view) {
        // A root that is not a ConstraintLayout throws ClassCastException; otherwise each require
        // runs in argument order, so when several ids are absent the first of them in this list is
        // the one reported.
        return new FontSheetBinding((ConstraintLayout) view,
                (ImageView) require(view, R.id.align_center),
                (ImageView) require(view, R.id.align_left),
                (ImageView) require(view, R.id.align_right),
                (TextView) require(view, R.id.apply_note_font),
                (TextView) require(view, R.id.font_styles_heading),
                (TextView) require(view, R.id.font_options_heading),
                (ScrollView) require(view, R.id.font_grid_scroll),
                (RecyclerView) require(view, R.id.font_items_grid),
                (ImageView) require(view, R.id.format_bold),
                (ImageView) require(view, R.id.format_italic),
                (ImageView) require(view, R.id.format_underlined),
                (ImageView) require(view, R.id.minus_button),
                (TextView) require(view, R.id.note_font_size),
                (ImageView) require(view, R.id.plus_button),
                (ConstraintLayout) require(view, R.id.note_format_layout),
                (ImageView) require(view, R.id.text_color_yellow),
                (ImageView) require(view, R.id.text_color_green),
                (ImageView) require(view, R.id.text_color_blue),
                (ImageView) require(view, R.id.text_color_red),
                (ImageView) require(view, R.id.text_color_black),
                (ImageView) require(view, R.id.toggler));
    }

}
