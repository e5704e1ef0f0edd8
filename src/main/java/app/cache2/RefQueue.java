package app.cache2;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

/**
 * A reference queue whose entries are {@link CleanupRef} instances.
 */
public final class RefQueue extends ReferenceQueue {
  public final CleanupRef pollReference() {
    return (CleanupRef) super.poll();
  }

  /**
   * Both poll methods cast, so any other reference type in this queue makes polling throw. Returns
   * null when empty.
   */
  @Override
  public final Reference poll() {
    return (CleanupRef) super.poll();
  }
}
