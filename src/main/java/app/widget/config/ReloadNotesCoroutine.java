package app.widget.config;

import app.home.NotesWidgetUpdater;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import srk.apps.llc.newnotepad.utils.widget.NotesAppWidget;

public final class ReloadNotesCoroutine extends nn.i_2 implements Function2
{

  public final WidgetRemoteViewsFactory owner;

  public ReloadNotesCoroutine(WidgetRemoteViewsFactory owner, ln.a_2 continuation)
  {
    super(2, continuation);
    this.owner = owner;
  }

  @Override
  public final ln.a_2 create(Object scope, ln.a_2 continuation)
  {
    return new ReloadNotesCoroutine(owner, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    ln.a_2 created = create((do_.h0_2) scope, (ln.a_2) continuation);
    return ((ReloadNotesCoroutine) created).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    mn.a_2 coroutineSuspended = mn.a_2.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    WidgetRemoteViewsFactory widget = owner;
    // Clearing first makes items match cache exactly, with no duplicates left from an earlier
    // load.
    widget.items.clear();
    widget.items.addAll(widget.cache);
    int unsetWidgetState = NotesAppWidget.unsetWidgetState;
    // The broadcast is sent only after items has been refilled, so the update sees the new list.
    NotesWidgetUpdater.sendUpdateBroadcast(widget.context);
    return Unit.INSTANCE;
  }
}
