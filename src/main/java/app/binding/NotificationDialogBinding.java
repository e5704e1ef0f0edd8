/*
 * Builds a binding for one of two permission dialog layouts. Each inflate method inflates its
 * layout without a parent, then looks up seven views by id one at a time, stopping at the first
 * missing one. The id variable still holds that missing view's id, which the thrown
 * NullPointerException turns into a resource name. If all seven are found, the root and six of the
 * views go to the constructor; mainIcon must exist but is only checked, not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.notepad.color.note.keepnotes.onenote.R;

public final class NotificationDialogBinding {

    public final ConstraintLayout root;
    public final TextView         allowBtn;
    public final ImageView        btnCross;
    public final TextView         denyBtn;
    public final TextView         heading;
    public final TextView         subheading;
    public final TextView         subheading2;

    /**
     * Field names follow the layout ids (allowBtn, btnCross, denyBtn), while the parameters use
     * btn and tv prefixes, so match them by position.
     */
    public NotificationDialogBinding(ConstraintLayout root, TextView btnAllow, ImageView btnClose,
                                     TextView btnDeny, TextView tvHeading,
                                     TextView tvSub, TextView tvSub2, int variant) {
        this.root        = root;
        this.allowBtn       = btnAllow;
        this.btnCross       = btnClose;
        this.denyBtn        = btnDeny;
        this.heading       = tvHeading;
        this.subheading    = tvSub;
        this.subheading2 = tvSub2;
    }

    /** The permission dialog (notification_new_dialog); inflateNewDialog under the usual name. */
    public static NotificationDialogBinding inflate(LayoutInflater inflater) {
        // Always gives the new-dialog layout; the deny layout is reached only through
        // inflateDenyDialog.
        return inflateNewDialog(inflater);
    }

    public static NotificationDialogBinding inflateNewDialog(LayoutInflater inflater) {
        // Null parent with attachToRoot false: the root gets no parent layout params and is
        // attached nowhere, so whoever shows it must add it.
        View v = inflater.inflate(R.layout.notification_new_dialog, null, false);
        // id is set before each lookup so that, when a lookup returns null, it names the view that
        // was missing for the exception message.
        int id = R.id.allowBtn;
        TextView allowButton = (TextView) v.findViewById(id);
        if (allowButton != null) {
            id = R.id.btnCross;
            ImageView closeButton = (ImageView) v.findViewById(id);
            if (closeButton != null) {
                id = R.id.denyBtn;
                TextView denyButton = (TextView) v.findViewById(id);
                if (denyButton != null) {
                    id = R.id.heading;
                    TextView headingText = (TextView) v.findViewById(id);
                    if (headingText != null) {
                        id = R.id.mainIcon;
                        ImageView iconView = (ImageView) v.findViewById(id);
                        if (iconView != null) {
                            id = R.id.subheading;
                            TextView subheadingText = (TextView) v.findViewById(id);
                            if (subheadingText != null) {
                                id = R.id.subheading2;
                                TextView subheadingTwoText = (TextView) v.findViewById(id);
                                if (subheadingTwoText != null) {
                                    // The root is cast to ConstraintLayout; a layout whose root is
                                    // another type would throw ClassCastException here instead of
                                    // the missing-view exception.
                                    return new NotificationDialogBinding((ConstraintLayout) v, allowButton, closeButton, denyButton, headingText, subheadingText, subheadingTwoText, 5);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; for example, if denyBtn is absent, id still holds
        // R.id.denyBtn and getResourceName turns it into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    /**
     * The same seven-step chain as inflateNewDialog on the deny layout, so that layout must also
     * contain all seven ids, mainIcon included.
     */
    public static NotificationDialogBinding inflateDenyDialog(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.notification_deny_dialog, null, false);
        int id = R.id.allowBtn;
        TextView allowButton = (TextView) v.findViewById(id);
        if (allowButton != null) {
            id = R.id.btnCross;
            ImageView closeButton = (ImageView) v.findViewById(id);
            if (closeButton != null) {
                id = R.id.denyBtn;
                TextView denyButton = (TextView) v.findViewById(id);
                if (denyButton != null) {
                    id = R.id.heading;
                    TextView headingText = (TextView) v.findViewById(id);
                    if (headingText != null) {
                        id = R.id.mainIcon;
                        ImageView iconView = (ImageView) v.findViewById(id);
                        if (iconView != null) {
                            id = R.id.subheading;
                            TextView subheadingText = (TextView) v.findViewById(id);
                            if (subheadingText != null) {
                                id = R.id.subheading2;
                                TextView subheadingTwoText = (TextView) v.findViewById(id);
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
