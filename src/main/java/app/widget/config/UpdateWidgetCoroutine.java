package app.widget.config;

import app.home.NotesWidgetUpdater;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import srk.apps.llc.newnotepad.utils.widget.NotesAppWidget;

public final class UpdateWidgetCoroutine extends nn.i_2 implements Function2
{

  public final WidgetRemoteViewsFactory owner;

  public UpdateWidgetCoroutine(WidgetRemoteViewsFactory owner, ln.a_2 continuation)
  {
    super(2, continuation);
    this.owner = owner;
  }

  @Override
  public final ln.a_2 create(Object scope, ln.a_2 continuation)
  {
    return new UpdateWidgetCoroutine(owner, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    ln.a_2 created = create((do_.h0_2) scope, (ln.a_2) continuation);
    return ((UpdateWidgetCoroutine) created).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    mn.a_2 coroutineSuspended = mn.a_2.COROUTINE_SUSPENDED;
    // Rethrows if result holds a failure, so no broadcast goes out after an error.
    ResultKt.throwOnFailure(result);
    int unsetWidgetState = NotesAppWidget.unsetWidgetState;
    // Unlike the reload coroutines, this leaves items untouched and only sends the update
    // broadcast.
    NotesWidgetUpdater.sendUpdateBroadcast(owner.context);
    return Unit.INSTANCE;
  }
}
