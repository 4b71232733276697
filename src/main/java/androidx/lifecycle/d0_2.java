package androidx.lifecycle;

/** The shared default state that app.threading.StateHolder starts with (a shrunk lifecycle singleton). */
public final class d0_2 {
    public static final d0_2 g = new d0_2();

    private d0_2() {
    }
}
