/*
 * Queue that also allows reading and removing by integer position.
 */
package app.cache2;

import java.util.Queue;

public interface IndexedQueue extends Queue {
   void removeAt(int index);

   Object get(int index);
}
