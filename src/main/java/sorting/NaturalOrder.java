package sorting;

import java.util.Comparator;

/** Orders Comparable values by their own compareTo (ascending). */
public final class NaturalOrder implements Comparator<Object> {
    public NaturalOrder(int kind) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        return ((Comparable<Object>) a).compareTo(b);
    }
}
