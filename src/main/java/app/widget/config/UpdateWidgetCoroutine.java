/*
 * Only asks NotesWidgetUpdater to broadcast an update for the factory's context; unlike the reload
 * coroutines, it leaves the item lists as they are.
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

public final class UpdateWidgetCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{

  public final WidgetRemoteViewsFactory owner;

  public UpdateWidgetCoroutine(WidgetRemoteViewsFactory owner, Continuation continuation)
  {
    super(2, continuation);
    this.owner = owner;
  }

  @Override
  public final Continuation create(Object scope, Continuation continuation)
  {
    return new UpdateWidgetCoroutine(owner, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    // Creates a new instance for the given continuation and runs its body at once with Unit, so
    // the failure check passes.
    Continuation created = create((CoroutineScope) scope, (Continuation) continuation);
    return ((UpdateWidgetCoroutine) created).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    int unsetWidgetState = NotesAppWidget.unsetWidgetState;
    // The broadcast uses owner.context as it is when the body runs, not when the coroutine was
    // created.
    NotesWidgetUpdater.sendUpdateBroadcast(owner.context);
    return Unit.INSTANCE;
  }
}
