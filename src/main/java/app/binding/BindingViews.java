package app.binding;

import android.view.View;

/**
 * The one lookup the hand-kept bindings share: a child found by id under a parent, or the
 * "Missing required view with ID" error that names it.
 */
public final class BindingViews {
    private BindingViews() {
    }

    /** The child with this id under parent (parent itself when it has the id); throws when absent. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T require(View parent, int id) {
        View child = parent.findViewById(id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + parent.getResources().getResourceName(id));
        }
        return (T) child;
    }
}
