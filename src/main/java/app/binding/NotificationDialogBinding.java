package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.notepad.color.note.keepnotes.onenote.R;

import util.ViewBindingUtils;

/**
 * Shared by two dialog layouts that must both contain the same seven view ids.
 */
public final class NotificationDialogBinding {

    public final ConstraintLayout rootLayout;
    public final TextView         allowButton;
    public final ImageView        closeButton;
    public final TextView         denyButton;
    public final TextView         headingText;
    public final TextView         subheadingText;
    public final TextView         subheadingTwoText;

    /**
     * Both factories pass their views in this order. The three TextView subheading and heading
     * slots and the allow and deny TextViews are type-identical, so a swap compiles.
     */
    public NotificationDialogBinding(ConstraintLayout root, TextView btnAllow, ImageView btnClose,
                                     TextView btnDeny, TextView tvHeading,
                                     TextView tvSub, TextView tvSub2, int variant) {
        this.rootLayout        = root;
        this.allowButton       = btnAllow;
        this.closeButton       = btnClose;
        this.denyButton        = btnDeny;
        this.headingText       = tvHeading;
        this.subheadingText    = tvSub;
        this.subheadingTwoText = tvSub2;
    }

    public static NotificationDialogBinding inflateNewDialog(LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes are not applied until the view is
        // attached elsewhere.
        View v = inflater.inflate(R.layout.notification_new_dialog, null, false);
        // id always holds the last id tried, so the exception below names the view that was
        // missing.
        int id = R.id.allowBtn;
        TextView allowButton = (TextView) ViewBindingUtils.findChildById(id, v);
        if (allowButton != null) {
            id = R.id.btnCross;
            ImageView closeButton = (ImageView) ViewBindingUtils.findChildById(id, v);
            if (closeButton != null) {
                id = R.id.denyBtn;
                TextView denyButton = (TextView) ViewBindingUtils.findChildById(id, v);
                if (denyButton != null) {
                    id = R.id.heading;
                    TextView headingText = (TextView) ViewBindingUtils.findChildById(id, v);
                    if (headingText != null) {
                        // mainIcon must exist or inflation fails, but the reference is not kept in
                        // the binding.
                        id = R.id.mainIcon;
                        ImageView iconView = (ImageView) ViewBindingUtils.findChildById(id, v);
                        if (iconView != null) {
                            id = R.id.subheading;
                            TextView subheadingText = (TextView) ViewBindingUtils.findChildById(id, v);
                            if (subheadingText != null) {
                                id = R.id.subheading2;
                                TextView subheadingTwoText = (TextView) ViewBindingUtils.findChildById(id, v);
                                if (subheadingTwoText != null) {
                                    // The cast requires the layout root to be a ConstraintLayout,
                                    // otherwise a ClassCastException is thrown.
                                    return new NotificationDialogBinding((ConstraintLayout) v, allowButton, closeButton, denyButton, headingText, subheadingText, subheadingTwoText, 5);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the first missing id stops the remaining
        // lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    public static NotificationDialogBinding inflateDenyDialog(LayoutInflater inflater) {
        // Same lookups, order and failure rule as inflateNewDialog, applied to the deny layout.
        View v = inflater.inflate(R.layout.notification_deny_dialog, null, false);
        int id = R.id.allowBtn;
        TextView allowButton = (TextView) ViewBindingUtils.findChildById(id, v);
        if (allowButton != null) {
            id = R.id.btnCross;
            ImageView closeButton = (ImageView) ViewBindingUtils.findChildById(id, v);
            if (closeButton != null) {
                id = R.id.denyBtn;
                TextView denyButton = (TextView) ViewBindingUtils.findChildById(id, v);
                if (denyButton != null) {
                    id = R.id.heading;
                    TextView headingText = (TextView) ViewBindingUtils.findChildById(id, v);
                    if (headingText != null) {
                        id = R.id.mainIcon;
                        ImageView iconView = (ImageView) ViewBindingUtils.findChildById(id, v);
                        if (iconView != null) {
                            id = R.id.subheading;
                            TextView subheadingText = (TextView) ViewBindingUtils.findChildById(id, v);
                            if (subheadingText != null) {
                                id = R.id.subheading2;
                                TextView subheadingTwoText = (TextView) ViewBindingUtils.findChildById(id, v);
                                if (subheadingTwoText != null) {
                                    return new NotificationDialogBinding((ConstraintLayout) v, allowButton, closeButton, denyButton, headingText, subheadingText, subheadingTwoText, 4);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }
}
