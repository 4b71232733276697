package app.clicks;

/** A kind tag made once when app.model.ExamHolder loads; it holds only its kind. */
public final class ClickHelper {
    public final int kind;

    public ClickHelper(int kind) {
        this.kind = kind;
    }
}
