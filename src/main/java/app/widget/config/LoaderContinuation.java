package app.widget.config;

import notes.model.NoteRecord;

public final class LoaderContinuation extends nn.c_2
{
  public NoteCollector loader;
  public NoteRecord source;
  public Object result;
  public int continuationState;
  public final NoteCollector owner;

  public LoaderContinuation(NoteCollector owner, ln.a_2 continuation)
  {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    this.result = result;
    // Sets only the top bit; the lower 31 bits of continuationState keep their value.
    continuationState |= 0x80000000;
    // Passes this object back into saveNote, which reads the stored result through it.
    return owner.saveNote(null, this);
  }
}
