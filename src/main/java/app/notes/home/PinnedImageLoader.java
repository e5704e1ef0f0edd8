/*
 * Loads the image stored for one pinned note into its display model. HomeNotesCollector launches
 * it from both list branches, on a new IO-dispatcher scope, for pinned notes with the image flag
 * set, right after logging that flag.
 */
package app.notes.home;

import app.notes2.NoteMainModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import notes.model.NoteRecord;

import srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM;

public final class PinnedImageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteRecord $noteData;
    public final NoteMainModel $result;
    public final NoteVM $viewModel;

    public PinnedImageLoader(NoteVM noteVM, NoteRecord noteRecord, NoteMainModel noteMainModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = noteVM;
        this.$noteData = noteRecord;
        this.$result = noteMainModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation2) {
        return new PinnedImageLoader(this.$viewModel, this.$noteData, this.$result, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object continuation2) {
        // Goes through create to get an instance bound to the continuation, then runs the body at
        // once with Unit.
        return ((PinnedImageLoader) create((CoroutineScope) obj, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Completes in one call with no suspension; the model gains its image in place, possibly
        // after the home list containing it was published.
        this.$result.setImagefile(this.$viewModel.useCases.imageUseCase.getImage(this.$noteData.id));
        return Unit.INSTANCE;
    }
}
