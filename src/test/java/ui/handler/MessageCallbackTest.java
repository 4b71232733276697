/*
 * Checks that MessageCallback does not consume codes 2 and 7, so the Handler passes them on to its
 * own handleMessage. It also checks that LockedMessageCallback over a SyncHolder(0) returns false
 * for code 1, and that the default message code is 0.
 */
package ui.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.sync.SyncHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCallbackTest {
    @Test
    public void codesItDoesNotHandleGoToTheHandler() {
        List<Integer> passedOn = new ArrayList<>();
        // Handler.dispatchMessage calls the callback first and calls handleMessage only when the
        // callback returns false, so passedOn records exactly the codes the callback did not
        // consume.
        Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback()) {
            @Override
            public void handleMessage(Message message) {
                passedOn.add(message.what);
            }
        };
        handler.dispatchMessage(Message.obtain(handler, 2));
        handler.dispatchMessage(Message.obtain(handler, 7));
        assertEquals(Arrays.asList(2, 7), passedOn);
        assertFalse(new LockedMessageCallback(new SyncHolder(0)).handleMessage(Message.obtain(handler, 1)));
        assertEquals(0, HandlerConstants.DEFAULT_MESSAGE_WHAT);
    }
}
