package app.widget.config;

import app.notes2.NoteMainModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import notes.model.NoteImage;
import notes.model.NoteRecord;

public final class StoreResolvedEntryCoroutine extends nn.i_2 implements Function2
{

  public final WidgetRemoteViewsFactory owner;
  public final NoteRecord source;
  public final NoteMainModel destination;

  public StoreResolvedEntryCoroutine(WidgetRemoteViewsFactory owner, NoteRecord source, NoteMainModel destination, ln.a_2 continuation)
  {
    super(2, continuation);
    this.owner = owner;
    this.source = source;
    this.destination = destination;
  }

  /**
   * The new instance shares the same source and destination objects; nothing is copied.
   */
  @Override
  public final ln.a_2 create(Object scope, ln.a_2 continuation)
  {
    NoteRecord source = this.source;
    NoteMainModel destination = this.destination;
    return new StoreResolvedEntryCoroutine(owner, source, destination, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    // A fresh instance runs on every call, so this object's own state is never reused.
    ln.a_2 created = create((do_.h0_2) scope, (ln.a_2) continuation);
    return ((StoreResolvedEntryCoroutine) created).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    mn.a_2 coroutineSuspended = mn.a_2.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // Whatever getFirstImage returns replaces the previous image, even when it is null.
    NoteImage image = owner.firstImageUseCase.getFirstImage(source.id);
    destination.imagefile = image;
    return Unit.INSTANCE;
  }
}
