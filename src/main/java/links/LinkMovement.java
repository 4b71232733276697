/*
 * Opens the DialogHolder span under a finger when the finger lifts. Any other touch goes to
 * LinkMovementMethod.
 */
package links;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import spans.DialogHolder;

/**
 * The movement method of texts that hold pictures: a tap on a DialogHolder span opens it, other
 * touches behave as in LinkMovementMethod.
 */
public final class LinkMovement extends LinkMovementMethod {
    public static LinkMovement instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (event.getAction() == MotionEvent.ACTION_UP && layout != null) {
            // Converts the touch into layout coordinates by removing padding and adding scroll;
            // for example, x 120 with left padding 16 and scroll 0 gives 104.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            DialogHolder[] holders = buffer.getSpans(offset, offset, DialogHolder.class);
            if (holders.length > 0) {
                // Only the first span at the offset is opened. Returning true consumes the lift,
                // so LinkMovementMethod does not act on it too.
                holders[0].onClick(widget);
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
