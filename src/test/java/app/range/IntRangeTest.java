/*
 * Checks that an IntRange yields every value from its first bound to its last, both included, and
 * that a reversed range equals the shared EMPTY range, which yields nothing.
 */
package app.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class IntRangeTest {
    @Test
    public void rangeIteratesFirstToLast() {
        ArrayList<Object> seen = new ArrayList<>();
        for (Object i : new IntRange(2, 5)) {
            seen.add(i);
        }
        assertEquals(Arrays.asList(2, 3, 4, 5), seen);
        assertFalse(IntRange.EMPTY.iterator().hasNext());
        assertEquals(new IntRange(3, 1), IntRange.EMPTY);
    }
}
