/*
 * Fill holding one int color, equal to another SolidColor exactly when the two ints match.
 */
package app.ui;

public final class SolidColor extends Fill {
    public final int color;

    public SolidColor(int color) {
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SolidColor that)) {
            return false;
        }
        return color == that.color;
    }

    @Override
    public int hashCode() {
        // The int serves as its own hash, so equal colors hash alike without extra mixing.
        return color;
    }

    @Override
    public String toString() {
        return "Solid(color=" + color + ")";
    }
}
