/*
 * Turns a gravity code, a total length and an item count into three public values: a start offset,
 * the spacing between items and an edge margin. Callers read these fields after applyGravity
 * returns.
 */
package app.view;

public final class GravityLayout {
    public float offset = 0.0f;
    public float spacing = 0.0f;
    public int margin = 0;

    // Computes the start offset, item spacing and edge margin for the given gravity.
    public final void applyGravity(float length, int gravity, int count) {
        // Resetting first means that any branch which returns early leaves its unset fields at
        // zero.
        this.offset = 0.0f;
        this.spacing = 0.0f;
        this.margin = 0;
        // Each placement accepts two codes. Centering sets only the offset, at half the length.
        if (gravity == 1 || gravity == 16) {
            this.offset = length / 2;
            return;
        }
        // Codes 3 and 48 skip every branch, so all three values stay zero.
        if (gravity != 3 && gravity != 48) {
            if (gravity == 5 || gravity == 80) {
                this.offset = length;
                return;
            }
            if (gravity == 16777216 || gravity == 268435456) {
                // Each item gets a slot of length / (2 * count); for example, length 600 and count
                // 3 give offset 100, spacing 200 and margin 50. A count of 0 makes this float
                // division yield infinity rather than throw.
                float slot = length / (count * 2);
                this.offset = slot;
                this.spacing = slot * 2;
                this.margin = (int) (slot / 2);
                return;
            }
            if (gravity == 33554432 || gravity == 536870912) {
                // Spreads items from edge to edge; for example, length 600 and count 4 give
                // spacing 200. A single item gets spacing 0, which avoids dividing by zero.
                this.spacing = count == 1 ? 0.0f : length / (count - 1);
                return;
            } else if (gravity != 67108864 && gravity != 1073741824) {
                // Any code outside the listed pairs ends up here and throws.
                throw new IllegalStateException(app.text.StringUtils.concat("Invalid gravity is set: ", gravity));
            }
            // Even gaps that include both edges; for example, length 600 and count 5 give offset
            // and spacing 100 and margin 50.
            float gap = length / (count + 1);
            this.offset = gap;
            this.spacing = gap;
            this.margin = (int) (gap / 2);
        }
    }
}
