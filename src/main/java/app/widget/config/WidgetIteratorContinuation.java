/*
 * Resumption object for NoteListCollector.loadItems: it saves the resumed value, sets the highest
 * bit of continuationState and calls loadItems again with a null first argument and itself.
 */
package app.widget.config;

import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetIteratorContinuation extends ContinuationImpl
{
  public WidgetRemoteViewsFactory owner;
  public Iterator iterator;
  public Object result;
  public int continuationState;
  public final NoteListCollector loader;

  public WidgetIteratorContinuation(NoteListCollector loader, Continuation continuation)
  {
    super(continuation);
    this.loader = loader;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    this.result = result;
    continuationState |= 0x80000000;
    return loader.loadItems(null, this);
  }
}
