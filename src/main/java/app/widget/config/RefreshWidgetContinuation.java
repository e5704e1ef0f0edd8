package app.widget.config;

public final class RefreshWidgetContinuation extends nn.c_2
{
  public WidgetRemoteViewsFactory owner;
  public Object result;
  public int continuationState;
  public final WidgetRemoteViewsFactory widget;

  public RefreshWidgetContinuation(WidgetRemoteViewsFactory widget, ln.a_2 continuation)
  {
    super(continuation);
    this.widget = widget;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    this.result = result;
    // Sets only the top bit; the lower 31 bits of continuationState keep their value.
    continuationState |= 0x80000000;
    // Passes this object back into loadData, which reads the stored result through it.
    return WidgetRemoteViewsFactory.loadData(widget, this);
  }
}
