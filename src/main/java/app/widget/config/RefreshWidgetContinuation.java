/*
 * Resumption object for WidgetRemoteViewsFactory.loadData: on resume it saves the result, sets the
 * highest bit of continuationState and calls loadData again with itself.
 */
package app.widget.config;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class RefreshWidgetContinuation extends ContinuationImpl
{
  public WidgetRemoteViewsFactory owner;
  public Object result;
  public int continuationState;
  public final WidgetRemoteViewsFactory widget;

  public RefreshWidgetContinuation(WidgetRemoteViewsFactory widget, Continuation continuation)
  {
    super(continuation);
    this.widget = widget;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    this.result = result;
    continuationState |= 0x80000000;
    return widget.loadData(this);
  }
}
