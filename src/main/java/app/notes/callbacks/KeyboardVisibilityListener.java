/*
 * Reports keyboard visibility by comparing the root view's height with the window's visible frame
 * on every global layout pass. It passes the result to the callback as a Boolean.
 */
package app.notes.callbacks;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function1;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Function1 onKeyboardChanged;
    public final View view;

    public KeyboardVisibilityListener(Function1 onKeyboardChanged, View view) {
        this.view = view;
        this.onKeyboardChanged = onKeyboardChanged;
    }

    @Override
    public final void onGlobalLayout() {
        // The callback fires on every layout, not only on a change. For example, a root of 2000 px
        // with 1400 px visible hides 600 px, more than 300 px, and gives true; with 1800 px
        // visible it gives false.
        Rect rect = new Rect();
        this.view.getWindowVisibleDisplayFrame(rect);
        int height = this.view.getRootView().getHeight();
        // The keyboard counts as shown when it hides more than 15% of the root view
        this.onKeyboardChanged.invoke(Boolean.valueOf(((double) (height - rect.height())) > ((double) height) * 0.15d));
    }
}
