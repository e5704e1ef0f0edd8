/*
 * Reacts only in afterTextChanged, calling TextBinder.bind once per captured target, in list
 * order, with the same binder, field, form state and binding set.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import expression.BindingSet;
import java.util.ArrayList;
import java.util.List;
import labels.LabelTarget;
import runtime.FormState;
import widget.EditField;

/**
 * A [TextWatcher] that, upon text change of the watched [editText],
 * binds all [LabelTarget] captured in [items]
 * to the resulting, new value of [editText].
 */
public final class TextChangeWatcher implements TextWatcher {
    /**
     * This raw list is read through an unchecked cast, so any element that is not a LabelTarget
     * throws ClassCastException during iteration.
     */
    public final List items;  // list of LabelTarget
    public final TextBinder binder;
    public final EditField editText;
    public final FormState state;
    public final BindingSet bindings;

    public TextChangeWatcher(FormState state, TextBinder bind, EditField editText, BindingSet bindings, ArrayList items) {
        this.items = items;
        this.binder = bind;
        this.editText = editText;
        this.state = state;
        this.bindings = bindings;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable skips binding altogether, and an empty items list also binds nothing.
        if (editable == null) {
            return;
        }

        for (LabelTarget item : (List<LabelTarget>) items) {
            LabelTarget labelTarget = item;

            // The value comes from editText, not from the editable argument, and is converted to a
            // String again for each target.
            TextBinder.bind(
                    this.binder,
                    labelTarget,
                    String.valueOf(this.editText.getText()),
                    this.editText,
                    this.state,
                    this.bindings
            );
        }
    }
}
