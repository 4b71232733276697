package app.threading;

import androidx.lifecycle.d0_2;

public final class StateHolder {
    public final d0_2 defaultState;

    public StateHolder() {
        // Every holder starts with the same shared instance, d0_2.g, not a new one.
        d0_2 lifecycleRegistry = d0_2.g;
        this.defaultState = lifecycleRegistry;
    }
}
