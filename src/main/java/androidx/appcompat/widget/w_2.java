package androidx.appcompat.widget;

/**
 * Small app helpers under one name, picked by kind: 25 gives the display counts of the mode
 * chooser, 26 holds the context and the question DAO in use while the AI paper is drawn.
 */
public final class w_2 {
    public final int kind;
    /**
     * The context.
     */
    public final Object b;
    /**
     * Kind 26: the QuestionDao in use.
     */
    public Object c;

    public w_2(Object context, int kind) {
        this.b = context;
        this.kind = kind;
    }

    /**
     * Kind 25: a count in [min, max] as text, the same every time for the same where clause and
     * key.
     */
    public String e(int min, int max, String where, String key) {
        return String.valueOf(min + Math.floorMod((where + key).hashCode(), max - min + 1));
    }
}
