package app.range;

import java.util.Iterator;

/**
 * The ints from first to last by step. last is the final value actually reached, so 1..10 by 4
 * has last 9.
 */
public class IntProgression implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int end, int step) {
        this.first = start;
        this.step = step;
        long span = (long) end - start;
        this.last = (step > 0 ? start >= end : start <= end) ? end : (int) (end - span % step);
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator iterator() {
        return new IntRangeIterator(first, last, step);
    }
}
