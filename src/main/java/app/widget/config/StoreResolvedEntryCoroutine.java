/*
 * Looks up the image stored for one note record through the owner's firstImageUseCase and writes
 * it onto the matching NoteMainModel. The lookup and the write both happen inside a single
 * invokeSuspend call, which returns Unit without suspending.
 */
package app.widget.config;

import app.notes2.NoteMainModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import notes.model.NoteImage;
import notes.model.NoteRecord;

public final class StoreResolvedEntryCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{

  public final WidgetRemoteViewsFactory owner;
  /**
   * The note whose id keys the image lookup; a null record fails with NullPointerException when
   * its id is read.
   */
  public final NoteRecord source;
  public final NoteMainModel destination;

  public StoreResolvedEntryCoroutine(WidgetRemoteViewsFactory owner, NoteRecord source, NoteMainModel destination, Continuation continuation)
  {
    super(2, continuation);
    this.owner = owner;
    this.source = source;
    this.destination = destination;
  }

  @Override
  public final Continuation create(Object scope, Continuation continuation)
  {
    // Copies the captured record and model into the new instance, so each coroutine created from
    // this one updates the same destination.
    NoteRecord source = this.source;
    NoteMainModel destination = this.destination;
    return new StoreResolvedEntryCoroutine(owner, source, destination, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    // Runs the freshly created instance at once with Unit, which throwOnFailure accepts.
    Continuation created = create((CoroutineScope) scope, (Continuation) continuation);
    return ((StoreResolvedEntryCoroutine) created).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // Whatever findImageByNoteId returns replaces the previous image, even when it is null.
    NoteImage image = owner.firstImageUseCase.findImageByNoteId(source.id);
    destination.setImagefile(image);
    return Unit.INSTANCE;
  }
}
