/*
 * Yields ints from start toward end by step, unboxed through nextInt or boxed through next. The
 * hasNext flag is computed ahead, so checking it never advances the iteration.
 */
package app.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Iterates from start to end, both inclusive, by the given step.
 */
public final class IntRangeIterator implements Iterator, KMappedMarker {

    public final int step;

    public int next;

    public final int end;

    public boolean hasNext;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean hasNext = false;
        // The sign of step sets the direction. A start already past end gives an empty iterator,
        // with next parked at end.
        if (step > 0 ? start <= end : start >= end) {
            hasNext = true;
        }
        this.hasNext = hasNext;
        this.next = !hasNext ? end : start;
    }

    public final int nextInt() {
        int value = this.next;
        // Reaching end exactly returns it once; a second call then throws.
        if (value == this.end) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else if (this.step > 0 ? (long) this.end - value < this.step : (long) this.end - value > this.step) {
            // The next step would pass end, so this is the last value; park next at end.
            this.hasNext = false;
            this.next = this.end;
        } else {
            this.next = this.step + value;
        }
        return value;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final Object next() {
        // Each value is boxed; nextInt avoids the boxing.
        return Integer.valueOf(nextInt());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
