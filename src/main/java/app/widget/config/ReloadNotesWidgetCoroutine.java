/*
 * Resets the factory's item list to mirror its cache and then asks NotesWidgetUpdater to broadcast
 * a widget refresh for the factory's context.
 */
package app.widget.config;

import app.home.NotesWidgetUpdater;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import srk.apps.llc.newnotepad.utils.widget.NotesAppWidget;

public final class ReloadNotesWidgetCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{

  public final WidgetRemoteViewsFactory owner;

  public ReloadNotesWidgetCoroutine(WidgetRemoteViewsFactory owner, Continuation continuation)
  {
    super(2, continuation);
    this.owner = owner;
  }

  @Override
  public final Continuation create(Object scope, Continuation continuation)
  {
    return new ReloadNotesWidgetCoroutine(owner, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    // Creates a fresh instance sharing the same factory and runs its body right away with Unit, so
    // throwOnFailure does nothing.
    Continuation created = create((CoroutineScope) scope, (Continuation) continuation);
    return ((ReloadNotesWidgetCoroutine) created).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    WidgetRemoteViewsFactory widget = owner;
    // The clear must precede addAll; otherwise older items remain and cached ones repeat after
    // them.
    widget.items.clear();
    widget.items.addAll(widget.cache);
    int unsetWidgetState = NotesAppWidget.unsetWidgetState;
    // Runs after the list is rebuilt, so the update follows a complete copy.
    NotesWidgetUpdater.sendUpdateBroadcast(widget.context);
    return Unit.INSTANCE;
  }
}
