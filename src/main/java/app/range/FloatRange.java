/*
 * Closed float interval from zero to a given end. A range whose start exceeds its end is empty,
 * and all empty ranges compare equal and share one hash.
 */
package app.range;

public final class FloatRange {

    public final float start;
    public final float endInclusive;

    /**
     * Start is fixed at 0, so a negative end gives an empty range; for example, FloatRange(-1f)
     * contains nothing.
     */
    public FloatRange(float endInclusive) {
        start = 0.0f;
        this.endInclusive = endInclusive;
    }

    public final boolean contains(Float value) {
        // Unboxing throws NullPointerException when value is null.
        float floatValue = value;

        // NaN fails both comparisons, so it is never contained.
        return (floatValue >= start) && (floatValue <= endInclusive);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FloatRange) {
            float start = this.start;
            float endInclusive = this.endInclusive;

            boolean equal = true;
            // Written as a negated <= so that a NaN end also counts as empty.
            boolean isEmpty = !(start <= endInclusive);

            FloatRange other = (FloatRange) obj;
            boolean otherIsEmpty = !(other.start <= other.endInclusive);

            // Two empty ranges are equal whatever their bounds; otherwise both bounds must match
            // exactly.
            if (!isEmpty || !otherIsEmpty) {
                equal = (start == other.start) && (endInclusive == other.endInclusive);
            }
            return equal;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        float start = this.start;
        float endInclusive = this.endInclusive;

        // Empty ranges all hash to -1, which agrees with equals treating them as equal.
        return !(start <= endInclusive) ? -1 : (Float.floatToIntBits(start) * 31) + Float.floatToIntBits(endInclusive);
    }

    @Override
    public final String toString() {
        return start + ".." + endInclusive;
    }
}
