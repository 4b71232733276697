package app.threading;

public final class StateHolder {
    public final DefaultState defaultState;

    public StateHolder() {
        // Every holder starts with the same shared instance, DefaultState.INSTANCE, not a new one.
        this.defaultState = DefaultState.INSTANCE;
    }
}
