package app.widget.config;

import java.util.Iterator;

public final class WidgetIteratorContinuation extends nn.c_2
{
  public WidgetRemoteViewsFactory owner;
  public Iterator iterator;
  public Object result;
  public int continuationState;
  public final NoteListCollector loader;

  public WidgetIteratorContinuation(NoteListCollector loader, ln.a_2 continuation)
  {
    super(continuation);
    this.loader = loader;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    this.result = result;
    // Sets only the top bit; the lower 31 bits of continuationState keep their value.
    continuationState |= 0x80000000;
    // Passes this object back into loadItems, which reads the stored result through it.
    return loader.loadItems(null, this);
  }
}
