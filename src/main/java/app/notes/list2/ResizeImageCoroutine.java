/*
 * Coroutine body that works on a NoteViewHolder. It passes the note image to the request manager's
 * B method, then sets the image's minimum width and height from the note layout's current width.
 * create binds a fresh copy to a new continuation, and invoke chains create and invokeSuspend.
 * invokeSuspend does all its work in one pass without suspending.
 */
package app.notes.list2;

import android.view.View;
import android.widget.ImageView;

import scope.CoroutineScope;

import coroutines.ArityInterceptedLambda;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Clears the note image and sizes it to the width of the note layout.
public final class ResizeImageCoroutine extends ArityInterceptedLambda implements Function2 {

    public final com.bumptech.glide.m_2 requestManager;
    public final NoteViewHolder holder;

    public ResizeImageCoroutine(com.bumptech.glide.m_2 requestManager, NoteViewHolder noteViewHolder, Continuation2 continuation2) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation2);
        this.requestManager = requestManager;
        this.holder = noteViewHolder;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // The obj argument is ignored, and only the captured manager and holder carry over to the
        // new instance.
        return new ResizeImageCoroutine(requestManager, holder, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casting obj to CoroutineScope throws ClassCastException for any other type, even though
        // the scope itself is never used.
        return ((ResizeImageCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, so the body runs only on a successful
        // result.
        ResultKt.throwOnFailure(obj);

        NoteViewHolder noteViewHolder = this.holder;
        ImageView imageView = noteViewHolder.noteImage;
        com.bumptech.glide.m_2 manager = requestManager;

        manager.B(imageView);

        ImageView imageView2 = noteViewHolder.noteImage;

        View view = noteViewHolder.noteLayout;
        // Read at call time; before the layout has been measured, Android reports 0 here, so both
        // minimums become 0.
        int width = view.getWidth();

        imageView2.setMinimumWidth(width);
        // Height also takes the layout width, giving a square minimum; for example, a 360 px wide
        // layout yields a 360 by 360 minimum.
        imageView2.setMinimumHeight(view.getWidth());
        // Returns Unit directly rather than COROUTINE_SUSPENDED, so the coroutine completes in a
        // single step.
        return Unit.INSTANCE;
    }
}
