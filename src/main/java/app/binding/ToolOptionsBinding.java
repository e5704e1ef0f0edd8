/*
 * Holds seven icon-and-row pairs plus one divider view. The constructor takes them in
 * first-to-seventh order, with the divider between the first pair and the second, and stores each
 * under its ordinal name. Nothing is looked up or checked, so the caller must pass non-null views
 * in the right slots.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolOptionsBinding {

    public final ImageView      firstIcon;
    public final ConstraintLayout firstRow;
    /**
     * The only plain View field; any view can be passed here.
     */
    public final View           divider;
    public final ImageView      secondIcon;
    public final ConstraintLayout secondRow;
    public final ImageView      thirdIcon;
    public final ConstraintLayout thirdRow;
    public final ImageView      fourthIcon;
    public final ConstraintLayout fourthRow;
    public final ImageView      fifthIcon;
    public final ConstraintLayout fifthRow;
    public final ImageView      sixthIcon;
    public final ConstraintLayout sixthRow;
    public final ImageView      seventhIcon;
    public final ConstraintLayout seventhRow;

    public ToolOptionsBinding(ImageView ivFirst, ConstraintLayout rowFirst, View divider,
                              ImageView ivSecond, ConstraintLayout rowSecond,
                              ImageView ivThird,   ConstraintLayout rowThird,
                              ImageView ivFourth,  ConstraintLayout rowFourth,
                              ImageView ivFifth,   ConstraintLayout rowFifth,
                              ImageView ivSixth,   ConstraintLayout rowSixth,
                              ImageView ivSeventh, ConstraintLayout rowSeventh) {
        // Several assignments share a line; each line still pairs one ordinal's icon with its row,
        // and the divider goes with the first pair to match its parameter slot.
        this.firstIcon   = ivFirst;   this.firstRow  = rowFirst;    this.divider       = divider;
        this.secondIcon  = ivSecond;  this.secondRow = rowSecond;
        this.thirdIcon   = ivThird;   this.thirdRow  = rowThird;
        this.fourthIcon  = ivFourth;  this.fourthRow = rowFourth;
        this.fifthIcon   = ivFifth;   this.fifthRow  = rowFifth;
        this.sixthIcon   = ivSixth;   this.sixthRow  = rowSixth;
        this.seventhIcon = ivSeventh; this.seventhRow= rowSeventh;
    }
}
