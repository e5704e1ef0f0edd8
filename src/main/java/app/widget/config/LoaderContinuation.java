/*
 * Resumption object for NoteCollector.emit: it records the resumed value and re-enters emit with
 * the stored note.
 */
package app.widget.config;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import notes.model.NoteRecord;

public final class LoaderContinuation extends ContinuationImpl
{
  public NoteCollector loader;
  public NoteRecord source;
  public Object result;
  public int continuationState;
  public final NoteCollector owner;

  public LoaderContinuation(NoteCollector owner, Continuation continuation)
  {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    this.result = result;
    // Sets only the highest bit of continuationState; the lower bits stay as they were.
    continuationState |= 0x80000000;
    // Passes this object back into emit, with the note it was emitting.
    return owner.emit(source, this);
  }
}
