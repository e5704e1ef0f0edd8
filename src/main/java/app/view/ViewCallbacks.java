/*
 * Callbacks for a scroll check and for view bind and recycle events.
 */
package app.view;

import android.view.View;

public interface ViewCallbacks {
    boolean canScroll();

    void onViewBound(View view);

    void onViewRecycled(View view);
}
