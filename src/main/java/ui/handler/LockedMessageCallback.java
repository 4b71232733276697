/*
 * Handles what 0 by taking the holder's lock and throwing a NullPointerException. Other codes
 * return false, so the Handler's own handling runs.
 */
package ui.handler;

import android.os.Handler;
import android.os.Message;

import app.sync.SyncHolder;

public final class LockedMessageCallback implements Handler.Callback {
    public final SyncHolder holder;

    public LockedMessageCallback(SyncHolder syncHolder) {
        this.holder = syncHolder;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        SyncHolder syncHolder = this.holder;
        // The holder's lock is held when it throws.
        synchronized (syncHolder.lock) {
            throw null;
        }
    }
}
