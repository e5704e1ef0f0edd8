/*
 * Runs the given insets through the view's system-window inset computation, overwriting rect with
 * the insets left for its children and filling rect2 with the insets the view itself consumes.
 */
package app.ads;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

public abstract class WindowInsetsUtils {
    public static void applySystemInsets(@NonNull View view, @NonNull Rect rect, @NonNull Rect rect2) {
        Insets systemWindowInsets = view.computeSystemWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(rect)).build(), rect2).getSystemWindowInsets();
        rect.set(systemWindowInsets.left, systemWindowInsets.top, systemWindowInsets.right, systemWindowInsets.bottom);
    }
}
