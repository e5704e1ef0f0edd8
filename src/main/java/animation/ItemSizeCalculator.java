/*
 * Contract for sizing an item view as float height and width from its position and parent.
 */
package animation;

import android.view.View;
import android.view.ViewGroup;

public interface ItemSizeCalculator {
    float calculateHeight(int i, View itemView, ViewGroup parent);

    float calculateWidth(int i, View itemView, ViewGroup parent);
}
