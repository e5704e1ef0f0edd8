/*
 * Immutable float value whose equality, hashing and text form all come from that one value.
 */
package app.ui;

import binding.ViewBindingUtils;

public final class RelativeSize extends ViewBindingUtils {
    public final float value;

    public RelativeSize(float f) {
        this.value = f;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeSize)) {
            return false;
        }
        // Equality follows Float.compare, so NaN equals NaN and -0.0f differs from 0.0f, which
        // keeps it consistent with floatToIntBits.
        return Float.compare(this.value, ((RelativeSize) obj).value) == 0;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.value);
    }

    public final String toString() {
        return "Relative(value=" + this.value + ')';
    }
}
