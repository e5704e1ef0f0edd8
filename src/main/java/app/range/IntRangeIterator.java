/*
 * Iterator over an int progression that runs from first toward last by step, with last as the
 * final value returned.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {

    public final int step;
    public final int last;
    public boolean hasRemaining;
    public int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;

        boolean z = true;
        // A positive step needs first <= last and any other step needs first >= last; otherwise
        // the iterator starts exhausted.
        if (step > 0 ? first > last : first < last) {
            z = false;
        }
        hasRemaining = z;
        // An empty iterator parks next at last, so the first nextInt call reaches the throw.
        next = !z ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return hasRemaining;
    }

    @Override
    public final int nextInt() {
        int value = next;
        // For example, first 1, last 7, step 3 yields 1, 4 and 7. The next call then throws
        // NoSuchElementException.
        if (value == last) {

            if (!hasRemaining) {
                throw new NoSuchElementException();
            }
            hasRemaining = false;
        } else {
            this.next = step + value;
        }

        return value;
    }
}
