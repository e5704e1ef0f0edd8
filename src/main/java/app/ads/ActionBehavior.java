/*
 * Supplies the popup and the start and stop reactions that ActionWrapper calls into, for two kinds
 * of target chosen by kind. Kind 0 works through the presenter of an ImmediateExecutor anchor.
 * Every other kind drives a spinner-type anchor whose popup is the object held in view. All three
 * overrides switch on the same kind, so the casts in each branch depend on what the constructor
 * was given.
 */
package app.ads;

import android.view.View;

import app.statement.PopupHelper;
import app.statement.ShowablePopup;

public final class ActionBehavior extends ActionWrapper {
    public final int kind;
    public final Object view;
    public final View viewAnchor;

    /**
     * Argument order differs from the field names: the first view becomes viewAnchor, the second
     * goes to the superclass, and obj is stored in view. For kind 0, viewAnchor must be an
     * ImmediateExecutor; for other kinds it must be the spinner type, and obj must be a
     * CheckItemTextMapper.
     */
    public ActionBehavior(View view, View view2, int i10, Object obj) {
        super(view2);
        this.kind = i10;
        this.viewAnchor = view;
        this.view = obj;
    }

    @Override // app.ads.ActionWrapper
    public final ShowablePopup getPopup() {
        switch (this.kind) {
            case 0:
                PopupHelper popupHelper = ((ImmediateExecutor) this.viewAnchor).presenter.v;
                // When the presenter has no helper, this returns null instead of failing.
                return popupHelper == null ? null : popupHelper.getPopup();
            default:
                return (CheckItemTextMapper) this.view;
        }
    }

    @Override // app.ads.ActionWrapper
    public final boolean onForwardingStarted() {
        switch (this.kind) {
            case 0:
                ((ImmediateExecutor) this.viewAnchor).presenter.n();
                return true;
            default:
                androidx.appcompat.widget.c_2 spinner = (androidx.appcompat.widget.c_2) this.viewAnchor;
                // The popup is shown only if it is not already up, using the spinner's current
                // text direction and alignment. The call reports true either way.
                if (!spinner.getInternalPopup().isShowing()) {
                    int textDirection = spinner.getTextDirection();
                    int textAlignment = spinner.getTextAlignment();
                    spinner.h.show(textDirection, textAlignment);
                }
                return true;
        }
    }

    @Override // app.ads.ActionWrapper
    public final boolean onForwardingStopped() {
        boolean z10;
        switch (this.kind) {
            case 0:
                // When the presenter's x is already set, the stop is refused with false and l() is
                // not called.
                if (((ImmediateExecutor) this.viewAnchor).presenter.x != null) {
                    z10 = false;
                } else {
                    ((ImmediateExecutor) this.viewAnchor).presenter.l();
                    z10 = true;
                }
                return z10;
            default:
                super.onForwardingStopped();
                return true;
        }
    }
}
