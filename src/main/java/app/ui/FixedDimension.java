/*
 * Immutable wrapper around one float, giving value equality, a matching hash and a readable
 * string.
 */
package app.ui;

import dimension.DimensionSpec;

public final class FixedDimension extends DimensionSpec {
    public final float valuePx;

    public FixedDimension(float value) {
        this.valuePx = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FixedDimension that)) {
            return false;
        }
        // Float.compare counts NaN equal to NaN and 0.0f unequal to -0.0f, which matches the
        // bit-based hash.
        return Float.compare(valuePx, that.valuePx) == 0;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(valuePx);
    }

    @Override
    public String toString() {
        return "Fixed(valuePx=" + valuePx + ")";
    }
}
