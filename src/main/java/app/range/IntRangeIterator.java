/*
 * Iterates first, first+step and so on, stopping once the value equals end, so end is expected to
 * be reachable from first in whole steps. hasMore starts false when step's sign does not lead from
 * first to last, and remove always throws.
 */
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntRangeIterator implements Iterator {
    public boolean hasMore;
    public final int step;
    public final int end;
    public int nextValue;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean z = step > 0 ? first <= last : first >= last;
        this.hasMore = z;
        this.nextValue = z ? first : this.end;
    }

    public final int advance() {
        int value = nextValue;
        // end is returned exactly once. For example, 1..3 with step 1 yields 1, 2, 3, and a fourth
        // call throws.
        if (value == end) {
            if (!hasMore) throw new NoSuchElementException();
            hasMore = false;
        } else {
            nextValue = value + step;
        }
        return value;
    }

    public final void rejectModification() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object nextElement() {
        return advance();
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    // Iterator interface
    @Override
    public final Object next() {
        return nextElement();
    }

    @Override
    public final void remove() {
        rejectModification();
    }
}
