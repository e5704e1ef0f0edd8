/*
 * Iterator over a long progression that runs from start toward end by step, with end as its final
 * value.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongRangeIterator extends LongIterator {

    public final long step;
    public final long last;
    public boolean hasRemaining;
    public long next;

    public LongRangeIterator(long start, long end, long step) {
        this.step = step;
        this.last = end;

        boolean z = true;
        // A positive step requires start <= end and any other step requires start >= end;
        // otherwise hasRemaining starts false.
        if (step > 0) {
            if (start > end) {
                z = false;
            }
        } else if (start < end) {
            z = false;
        }
        hasRemaining = z;
        // When the iterator is empty, next holds end, so the first nextLong call throws.
        next = !z ? end : start;
    }

    @Override
    public final boolean hasNext() {
        return hasRemaining;
    }

    @Override
    public final long nextLong() {
        long value = next;
        // Reaching end clears hasRemaining, and a later call throws. For example, 10 down to 4 by
        // -3 yields 10, 7 and 4.
        if (value == last) {
            if (!hasRemaining) {
                throw new NoSuchElementException();
            }
            hasRemaining = false;
        } else {
            next = step + value;
        }
        return value;
    }
}
