/*
 * Loads the image stored for one note into its display model. HomeNotesCollector launches it for
 * unpinned notes and NoteCategoryCollector for trashed notes, each time the note's image flag is
 * set, on a fresh IO-dispatcher scope without waiting for it.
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

public final class ImageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteRecord $noteData;
    public final NoteMainModel $result;
    public final NoteVM $viewModel;

    public ImageLoader(NoteVM noteVM, NoteRecord noteRecord, NoteMainModel noteMainModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = noteVM;
        this.$noteData = noteRecord;
        this.$result = noteMainModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation2) {
        // Each call makes a new instance bound to the passed continuation, reusing the three
        // captured references; the scope argument is ignored.
        return new ImageLoader(this.$viewModel, this.$noteData, this.$result, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object continuation2) {
        return ((ImageLoader) create((CoroutineScope) obj, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Keyed by the record's id; the model object itself is updated, so lists already holding
        // it see the image once this line runs.
        this.$result.setImagefile(this.$viewModel.useCases.imageUseCase.getImage(this.$noteData.id));
        return Unit.INSTANCE;
    }
}
