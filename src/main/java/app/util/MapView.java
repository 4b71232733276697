/*
 * Presents an AvlTreeMap's entries (kind 0) or keys (kind 1) as a Set backed by the map: size,
 * clear and removal go straight to the map, so a change made through either one shows in the
 * other. Iteration walks the header ring from header.next until it comes back to the header, and
 * it fails fast when the map changes by any route other than the iterator's own remove.
 */
package app.util;

import java.util.AbstractSet;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/** A live view of an AvlTreeMap in insertion order: kind 0 is the entry set, 1 the key set. */
public final class MapView extends AbstractSet {
    public final AvlTreeMap map;
    public final int kind;

    public MapView(AvlTreeMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public int size() {
        return map.size;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(Object o) {
        // An entry counts only if map.findEntry finds it; for the entry set, an object that is not
        // a Map.Entry is never contained.
        return kind == 0 ? o instanceof Map.Entry && map.findEntry((Map.Entry) o) != null : map.containsKey(o);
    }

    @Override
    public boolean remove(Object o) {
        // Removing an entry looks it up twice, once in contains and again through findEntry.
        boolean present = contains(o);
        if (present && kind == 0) {
            map.removeNode(map.findEntry((Map.Entry) o), true);
        } else if (present) {
            map.remove(o);
        }
        return present;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            TreeNode next = map.header.next;
            TreeNode lastReturned;
            // Snapshot of the map's change count, compared on each next().
            int expectedModCount = map.modCount;

            @Override
            public boolean hasNext() {
                return next != map.header;
            }

            @Override
            public Object next() {
                if (next == map.header) {
                    throw new NoSuchElementException();
                }
                // Checked only in next(), so hasNext() still answers after an outside change.
                if (map.modCount != expectedModCount) {
                    throw new ConcurrentModificationException();
                }
                lastReturned = next;
                next = next.next;
                return kind == 0 ? lastReturned : lastReturned.key;
            }

            @Override
            public void remove() {
                // Calling remove() before next(), or twice in a row, throws.
                if (lastReturned == null) {
                    throw new IllegalStateException();
                }
                map.removeNode(lastReturned, true);
                lastReturned = null;
                // Resyncs after its own removal; next was already moved past the removed node, so
                // iteration goes on.
                expectedModCount = map.modCount;
            }
        };
    }
}
