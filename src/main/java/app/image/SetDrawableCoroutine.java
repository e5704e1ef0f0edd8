/*
 * Coroutine body that applies one drawable to two targets: it records the drawable on the
 * ThemeItem and sets it on the ImageFilterView. create rebuilds the lambda with the same captured
 * item, drawable and view for a new continuation, and invoke runs that copy at once. The body has
 * no suspension point, so it finishes in one call and returns Unit.
 */
package app.image;

import android.graphics.drawable.Drawable;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.notes.callbacks.ThemeItem;

public final class SetDrawableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThemeItem state;
    public final Drawable drawable;
    public final ImageFilterView view;

    public SetDrawableCoroutine(ThemeItem state, Drawable drawable, ImageFilterView view, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.drawable = drawable;
        this.view = view;
    }

    @Override
    public final Continuation create(Object value, Continuation new_coroutine) {
        Drawable v = this.drawable;
        ImageFilterView imageView = this.view;
        SetDrawableCoroutine create = new SetDrawableCoroutine(state, v, imageView, new_coroutine);
        return create;
    }

    @Override
    public final Object invoke(Object value, Object coroutine) {
        return ((SetDrawableCoroutine) create(value, (Continuation) coroutine)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before either target is changed.
        ResultKt.throwOnFailure(result);
        // The ThemeItem is updated before the view, and both hold the same drawable once the body
        // returns.
        state.setImageDrawable(this.drawable);
        this.view.setImageDrawable(this.drawable);
        return Unit.INSTANCE;
    }

}
