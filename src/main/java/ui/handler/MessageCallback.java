/*
 * Throws a NullPointerException for codes 0 and 1; any other code returns false and is left to the
 * Handler.
 */
package ui.handler;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        int i = message.what;
        if (i == 0) {
            throw null;
        }
        if (i == 1) {
            throw null;
        }
        return false;
    }
}
