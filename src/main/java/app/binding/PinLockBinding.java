/*
 * Holds final references to the views of the PIN screen, set once by the constructor from views
 * the caller passes in; no lookup or inflation happens here. Digit keys, the four dots, the
 * fingerprint area, the toolbar pieces and the text views are stored under their layout ids, and
 * pinTitle is a second name for the confirmpin text view rather than a separate view. Listeners
 * read and change these views directly through the public fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import srk.apps.llc.newnotepad.utils.SaadTextView;

/**
 * The PIN screen (fragment_pin_lock): the ten digit keys zero..nine and remove, the four PIN dots
 * imageView20..23, the fingerprint key, the toolbar, forgot PIN, cancel and the prompt confirmpin,
 * which the PIN listeners read as pinTitle ("Enter 4 digit pin code", "Confirm pin"). Fields carry
 * the layout's ids.
 */
public final class PinLockBinding {
    /**
     * root is the screen's top ConstraintLayout as passed by the caller; the constructor does not
     * check that the other views are its children.
     */
    public final ConstraintLayout root;
    public final SaadTextView     cancel;
    /**
     * Also exposed as pinTitle; setting its text through either field changes the same single
     * view.
     */
    public final SaadTextView     confirmpin;
    public final ConstraintLayout eight;
    public final ConstraintLayout fingerprint;
    public final ImageView        fingerprintimage;
    public final ConstraintLayout fingerprintlayout;
    public final ConstraintLayout five;
    public final SaadTextView     forgotpin;
    public final ConstraintLayout four;
    /**
     * The four PIN dot views, imageView20 to imageView23; there are exactly four, one per digit of
     * the four-digit PIN the prompt asks for.
     */
    public final ImageView        imageView20;
    public final ImageView        imageView21;
    public final ImageView        imageView22;
    public final ImageView        imageView23;
    public final ConstraintLayout nine;
    public final ConstraintLayout one;
    public final ConstraintLayout pinlayout;
    public final ImageView        pinlockback;
    public final ConstraintLayout pinlocktoolbar;
    public final SaadTextView     pinsettingtext;
    public final ConstraintLayout remove;
    public final ConstraintLayout seven;
    public final ConstraintLayout six;
    public final ConstraintLayout three;
    public final ConstraintLayout two;
    /**
     * viewtoolbar is typed as a plain View, so only View methods are available on it without a
     * cast.
     */
    public final View             viewtoolbar;
    public final ConstraintLayout zero;
    /**
     * Not a constructor parameter: it is assigned the confirmpin argument at the end of the
     * constructor.
     */
    public final SaadTextView     pinTitle;

    /** Parameter order is HiltScreenFragment's (ids in alphabetical order). */
    public PinLockBinding(ConstraintLayout root,
                          SaadTextView cancel,
                          SaadTextView confirmpin,
                          ConstraintLayout eight,
                          ConstraintLayout fingerprint,
                          ImageView fingerprintimage,
                          ConstraintLayout fingerprintlayout,
                          ConstraintLayout five,
                          SaadTextView forgotpin,
                          ConstraintLayout four,
                          ImageView imageView20,
                          ImageView imageView21,
                          ImageView imageView22,
                          ImageView imageView23,
                          ConstraintLayout nine,
                          ConstraintLayout one,
                          ConstraintLayout pinlayout,
                          ImageView pinlockback,
                          ConstraintLayout pinlocktoolbar,
                          SaadTextView pinsettingtext,
                          ConstraintLayout remove,
                          ConstraintLayout seven,
                          ConstraintLayout six,
                          ConstraintLayout three,
                          ConstraintLayout two,
                          View viewtoolbar,
                          ConstraintLayout zero) {
        // Parameters come in alphabetical id order, so the digit keys arrive as eight, five, four,
        // nine, one, seven, six, three, two, zero; because many of them share the type
        // ConstraintLayout, swapping two still compiles and silently binds the wrong key.
        this.root              = root;
        this.cancel            = cancel;
        this.confirmpin        = confirmpin;
        this.eight             = eight;
        this.fingerprint       = fingerprint;
        this.fingerprintimage  = fingerprintimage;
        this.fingerprintlayout = fingerprintlayout;
        this.five              = five;
        this.forgotpin         = forgotpin;
        this.four              = four;
        this.imageView20       = imageView20;
        this.imageView21       = imageView21;
        this.imageView22       = imageView22;
        this.imageView23       = imageView23;
        this.nine              = nine;
        this.one               = one;
        this.pinlayout         = pinlayout;
        this.pinlockback       = pinlockback;
        this.pinlocktoolbar    = pinlocktoolbar;
        this.pinsettingtext    = pinsettingtext;
        this.remove            = remove;
        this.seven             = seven;
        this.six               = six;
        this.three             = three;
        this.two               = two;
        this.viewtoolbar       = viewtoolbar;
        this.zero              = zero;
        this.pinTitle          = confirmpin;
    }
}
