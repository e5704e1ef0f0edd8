/*
 * Immutable holder for the single Timeout supplied at construction.
 */
package app.cache2;

public final class RecordingStopAltTask {
   public final Timeout timeout;

   public RecordingStopAltTask(Timeout tor) {
      this.timeout = tor;
   }
}
