/*
 * Immutable float value whose equals, hashCode and toString all depend only on valuePx.
 */
package app.ui;

import binding.ViewBindingUtils;

public final class FixedSize extends ViewBindingUtils {
    public final float valuePx;

    public FixedSize(float f) {
        this.valuePx = f;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedSize)) {
            return false;
        }
        // This is a bitwise float comparison: two NaN values are equal, while 0.0f and -0.0f are
        // not, just as in hashCode.
        return Float.compare(this.valuePx, ((FixedSize) obj).valuePx) == 0;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.valuePx);
    }

    public final String toString() {
        return "Fixed(valuePx=" + this.valuePx + ')';
    }
}
