/*
 * Pairs a banner item with the frame layout that hosts it, inside a RecyclerView view holder built
 * on the given item view; both references are fixed once constructed.
 */
package ad.parsing;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a banner item together with its container.
 */
public final class ContainerViewHolder extends RecyclerView.ViewHolder {

    public final BannerItem nativeBannerItem;

    public final FrameLayout container;

    public ContainerViewHolder(ItemContext itemContext,
                        BannerItem nativeBannerItem,
                        final FrameLayout container) {
        super(itemContext);
        this.nativeBannerItem = nativeBannerItem;
        this.container = container;
    }
}
