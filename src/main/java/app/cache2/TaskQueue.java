package app.cache2;

/**
 * A queue that accepts runnables.
 */
public interface TaskQueue {

   /**
    * Hands the runnable to the queue.
    *
    * @return whether the runnable was accepted
    */
   boolean offer (Runnable runnable);

}
