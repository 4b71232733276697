/*
 * Defines message code 0 and, on class load, builds a main-looper Handler dispatching to
 * MessageCallback.
 */
package ui.handler;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerConstants {
    public static final int DEFAULT_MESSAGE_WHAT;

    static {
        DEFAULT_MESSAGE_WHAT = 0;
        new Handler(Looper.getMainLooper(), new MessageCallback());
    }
}
