package app.sync;

import java.util.ArrayList;

/** A value read and written under its own lock. Kind 6 starts with an empty list. */
public final class SyncHolder {
    public final Object lock = new Object();
    public Object value;

    public SyncHolder(int kind) {
        if (kind == 6) {
            this.value = new ArrayList<>();
        }
    }
}
