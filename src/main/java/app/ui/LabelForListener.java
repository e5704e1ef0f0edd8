/*
 * Runs once after a layout pass to link a label view to an edit field. It resolves the label's
 * string id to a view id, looks that view up from the field's root and sets or clears its labelFor
 * target. Any lookup failure hands the stored exception to the error sink and changes nothing.
 */
package app.ui;

import android.view.View;
import errors.ErrorSink;
import labels.LabelTarget;
import runtime.ViewIdResolver;
import widget.EditField;

public final class LabelForListener implements View.OnLayoutChangeListener {
    public final ViewIdResolver idResolver;
    public final LabelTarget labelInfo;
    public final EditField anchorView;
    public final boolean reverse;
    public final ErrorSink errorHandler;
    public final IllegalArgumentException exception;

    public LabelForListener(ViewIdResolver viewIdResolver, LabelTarget bind, EditField editField, boolean z, ErrorSink errorSink, IllegalArgumentException illegalArgumentException) {
        this.idResolver = viewIdResolver;
        this.labelInfo = bind;
        this.anchorView = editField;
        this.reverse = z;
        this.errorHandler = errorSink;
        this.exception = illegalArgumentException;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unregistering first keeps this a one-shot callback, even when a later step returns
        // early.
        v.removeOnLayoutChangeListener(this);
        String labelId = labelInfo.labelId;
        int id = idResolver.resolve(labelId);
        ErrorSink errorSink = errorHandler;
        IllegalArgumentException illegalArgumentException = exception;
        if (id == -1) {
            errorSink.report(illegalArgumentException);
            return;
        }

        View anchor = anchorView;
        View rootView = anchor.getRootView();
        View label = rootView.findViewById(id);
        if (label == null) {
            errorSink.report(illegalArgumentException);
            return;
        }

        // When reverse is set, -1 (View.NO_ID) clears the label's link instead of pointing it at
        // the field's id.
        label.setLabelFor(this.reverse ? -1 : anchor.getId());
    }
}
