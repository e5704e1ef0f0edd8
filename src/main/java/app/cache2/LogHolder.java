/*
 * Class loading sets DEFAULT_FLAGS to zero and obtains a named Logger.
 */
package app.cache2;

import java.util.logging.Logger;

public abstract class LogHolder {
   public static final int DEFAULT_FLAGS;

   static {
      DEFAULT_FLAGS = 0;
      Logger.getLogger(LogHolder.class.getName());
   }
}
