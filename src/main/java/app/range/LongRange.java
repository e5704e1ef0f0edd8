/*
 * Closed long interval built on ImageCreative's first and last bounds, with membership, equality,
 * hashing and "first..last" text. A range whose first exceeds its last is empty.
 */
package app.range;

import org.jetbrains.annotations.NotNull;

public final class LongRange extends ImageCreative {

    @NotNull
    public static final ImmediateExecutor EMPTY = new ImmediateExecutor(null);

    static {
        new LongRange(1L, 0L);
    }

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive);
    }

    public boolean contains(long value) {
        // Both ends are inclusive, so LongRange(3, 5) contains 3 and 5.
        return first <= value && value <= last;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LongRange) {

            boolean isEmpty = first > last;

            // Casting to the base type is enough because only first and last are compared.
            ImageCreative other = (ImageCreative) obj;
            boolean otherIsEmpty = other.first > other.last;
            // All empty ranges are equal; otherwise each bound's three-way comparison must come
            // out 0.
            if (!isEmpty || !otherIsEmpty) {
                return ((first > other.first ? 1 : (first == other.first ? 0 : -1)) == 0) && ((last > other.last ? 1 : (last == other.last ? 0 : -1)) == 0);
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long first = this.first;
        long last = this.last;
        // Folds each long's high and low 32 bits together with XOR and combines the two results
        // with factor 31. Empty ranges hash to -1 to match equals.
        return first > last ? -1 : (int) ((31 * (first ^ (first >>> 32))) + (last ^ (last >>> 32)));
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
