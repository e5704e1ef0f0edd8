/*
 * Logs a failure caught from a Kotlin flow under the tag widgetList and then completes with Unit.
 * Calling the typed invoke builds a fresh handler with the same case, stores the Throwable in that
 * handler's failure field and runs its invokeSuspend at once. The handler that receives the call
 * keeps its own failure untouched. All four case branches do the same work.
 */
package app.widget.config;

import android.util.Log;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCatchHandler extends SuspendLambda implements Function3<Object, Object, Object, Object>
{

  /**
   * Set by invoke on the new handler just before invokeSuspend reads it for the log message; null
   * on an instance built directly by the constructor.
   */
  public Throwable failure;
  public final int caseIndex;

  public FlowCatchHandler(int caseIndex, Continuation continuation)
  {
    super(3, continuation);
    this.caseIndex = caseIndex;
  }

  public final Object invoke(FlowCollector flowCollector, Throwable throwable, Continuation continuation)
  {
    FlowCatchHandler handler;

    // Values 0 to 2 keep their index; any other value, such as 7, yields a handler with index 3,
    // which runs the same steps.
    switch(caseIndex)
    {
      case 0:
        handler = new FlowCatchHandler(0, continuation);
        handler.failure = throwable;
        return handler.invokeSuspend(Unit.INSTANCE);

      case 1:
        handler = new FlowCatchHandler(1, continuation);
        handler.failure = throwable;
        return handler.invokeSuspend(Unit.INSTANCE);

      case 2:
        handler = new FlowCatchHandler(2, continuation);
        handler.failure = throwable;
        return handler.invokeSuspend(Unit.INSTANCE);

      default:
        handler = new FlowCatchHandler(3, continuation);
        handler.failure = throwable;
        return handler.invokeSuspend(Unit.INSTANCE);
    }
  }

  /**
   * Erased Function3 entry point: casts each argument and delegates to the typed overload, so a
   * wrongly typed argument throws ClassCastException before any handler is built.
   */
  @Override
  public final Object invoke(Object flowCollector, Object throwable, Object continuation)
  {
    switch(caseIndex)
    {
      case 0:
        return invoke((FlowCollector) flowCollector, (Throwable) throwable, (Continuation) continuation);

      case 1:
        return invoke((FlowCollector) flowCollector, (Throwable) throwable, (Continuation) continuation);

      case 2:
        return invoke((FlowCollector) flowCollector, (Throwable) throwable, (Continuation) continuation);

      default:
        return invoke((FlowCollector) flowCollector, (Throwable) throwable, (Continuation) continuation);
    }
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    switch(caseIndex)
    {
      case 0:
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Passing Unit, as invoke does, never throws here; a failed Result would be rethrown
        // before the log line.
        ResultKt.throwOnFailure(result);
        Log.d("widgetList", "getNoteDataForHomeFragment: flow catch : " + failure);
        return Unit.INSTANCE;

      case 1:
        coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Log.d("widgetList", "getNoteDataForHomeFragment: flow catch : " + failure);
        return Unit.INSTANCE;

      case 2:
        coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Log.d("widgetList", "getNoteDataForHomeFragment: flow catch : " + failure);
        return Unit.INSTANCE;

      default:
        coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Log.d("widgetList", "getNoteDataForHomeFragment: flow catch : " + failure);
        return Unit.INSTANCE;
    }
  }
}
