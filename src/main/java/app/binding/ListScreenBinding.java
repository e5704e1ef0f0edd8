/*
 * Holds four views of a list screen: a root layout stored under both rootLayout and root, a
 * content layout, an icon and a RecyclerView, all only assigned.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final ImageView        emptyIcon;
    public final RecyclerView     recyclerList;

    public ListScreenBinding(ConstraintLayout root, ConstraintLayout content,
                             ImageView emptyIcon, RecyclerView list) {
        this.rootLayout    = root;
        // Same object as rootLayout, so callers may read either name.
        this.root = root;
        this.contentLayout = content;
        this.emptyIcon     = emptyIcon;
        this.recyclerList  = list;
    }
}
