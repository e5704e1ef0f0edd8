/*
 * Holds the premium screen's root and three child views, and builds itself in one of two ways: by
 * inflating activity_premium, or by binding an existing root, where each child is found by id and
 * cast to its expected type.
 */
package app.cache2;

import static app.binding.BindingViews.require;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.notepad.color.note.keepnotes.onenote.R;

/**
 * The premium screen (activity_premium, srk.apps.llc.newnotepad.utils.PremiumActivity): the price
 * text, the close cross and the buy button.
 */
public final class ActivityPremiumBinding {
    public final ConstraintLayout root;
    public final TextView         billingprice;
    public final ImageView        cross;
    public final ConstraintLayout premiumBuy;

    public ActivityPremiumBinding(ConstraintLayout root, TextView billingprice, ImageView cross, ConstraintLayout premiumBuy) {
        this.root = root;
        this.billingprice = billingprice;
        this.cross = cross;
        this.premiumBuy = premiumBuy;
    }

    public static ActivityPremiumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, then added by hand when asked; passing true
        // for attachToParent with a null parent throws at addView.
        View view = inflater.inflate(R.layout.activity_premium, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds the layout's root view; a missing child throws with its resource name. */
    public static ActivityPremiumBinding bind(View view) {
        // The root must itself be a ConstraintLayout; otherwise the cast throws ClassCastException
        // before any child is looked up.
        return new ActivityPremiumBinding((ConstraintLayout) view,
                (TextView) require(view, R.id.billingprice),
                (ImageView) require(view, R.id.cross),
                (ConstraintLayout) require(view, R.id.premiumBuy));
    }


    /**
     * Returns the same object as the root field.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
