/*
 * Listens for window focus changes. When the window gains focus, it posts a ViewRunnable for the
 * held EditText if that view is focused, then unregisters itself.
 */
package app.focus;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import ui.ViewRunnable;

public final class ViewFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

    public final View view;

    public ViewFocusListener(EditText editText) {

        this.view = editText;
    }

    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            View view2 = this.view;
            if (view2.isFocused()) {
                view2.post(new ViewRunnable(view2, 2));
            }
            // Removal happens on any focus gain, whether or not the view was focused. A focus loss
            // leaves the listener registered.
            view2.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
        }
    }
}
