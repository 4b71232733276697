/*
 * Checks AvlTreeMap as a map with Object keys. put returns the previous value, and get on an
 * absent or differently typed key gives null. keySet follows insertion order, and removeIf on the
 * entry set deletes entries.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class AvlTreeMapTest {
    @Test
    public void storesFindsAndRemoves() {
        AvlTreeMap map = new AvlTreeMap();
        for (int i = 20; i > 0; i--) {
            // i runs from 20 down to 1, so the keys run from "ku" down to "kb" with values 20 to
            // 1.
            map.put("k" + (char) ('a' + i), i);
        }
        assertEquals(20, map.size());
        assertEquals(7, map.get("k" + (char) ('a' + 7)));
        assertEquals(1, map.put("kb", 100));
        assertEquals(100, map.get("kb"));
        assertEquals(100, map.remove("kb"));
        assertFalse(map.containsKey("kb"));
        assertNull(map.get(5));
        ArrayList<Object> keys = new ArrayList<>(map.keySet());
        assertEquals(Arrays.asList("ku", "kt", "ks"), keys.subList(0, 3)); // insertion order
        map.entrySet().removeIf(e -> ((Integer) ((java.util.Map.Entry) e).getValue()) % 2 == 0);
        // After "kb" is removed, 19 entries hold the values 2 to 20; removing the ten even ones
        // leaves 9.
        assertEquals(9, map.size());
    }
}
