package pool;

/** The shared helper of every table.BufferTable, made by the first table built. */
public final class ArrayPool {
    public static ArrayPool pool;
    public ArrayPool(int kind) {
    }
}
