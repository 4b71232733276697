package androidx.activity.result;

/**
 * Fixed factor tables (kind 15) from which AnswerReportAct makes its "test takers" figure:
 * {@code b} by month (12, index month - 1), {@code c} by day of month (31, index day - 1) and
 * {@code d} by hour of day (24). The product b * c * d runs from about 1 at night to about 75 in
 * the evening, so the figure (hour times that product) stays within a few thousand.
 */
public final class d_2 {
    public final Object b;
    public final Object c;
    public final Object d;

    public d_2(int kind) {
        this.b = new double[]{1.2, 1.1, 1.3, 1.4, 1.5, 1.3, 1.0, 0.9, 1.2, 1.4, 1.5, 1.6};
        this.c = new double[]{1.0, 0.9, 1.1, 1.0, 0.8, 1.2, 1.1, 0.9, 1.0, 1.1, 0.9, 1.2, 1.0, 0.8, 1.1,
                1.0, 0.9, 1.2, 1.1, 1.0, 0.8, 0.9, 1.1, 1.2, 1.0, 0.9, 1.1, 1.0, 0.8, 1.2, 1.0};
        this.d = new int[]{4, 2, 1, 1, 1, 2, 5, 10, 18, 25, 30, 32, 28, 26, 30, 33, 35, 32, 31, 36, 40, 38, 26, 12};
    }
}
