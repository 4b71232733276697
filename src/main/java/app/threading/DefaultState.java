package app.threading;

/** The shared default state that StateHolder starts with. */
public final class DefaultState {
    public static final DefaultState INSTANCE = new DefaultState();

    private DefaultState() {
    }
}
