/*
 * Immutable pair of a String name and an int count, both fixed at construction.
 */
package tokens;

public final class NameCountPair {
   public final String name;
   public final int count;

   public NameCountPair(String name, int count) {
      this.name = name;
      this.count = count;
   }
}
