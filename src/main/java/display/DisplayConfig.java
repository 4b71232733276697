package display;

import android.content.Context;
import android.widget.TextView;

/**
 * What a picture loaded into a text is sized for and shown in: the TextView, its context, a fixed
 * height (0 fits the screen width) and, for a data-server check, whether the server answered.
 */
public final class DisplayConfig {
    public Object context;
    public Object textView;
    public int imageSize;
    public int mode;

    public DisplayConfig() {
    }

    public DisplayConfig(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }
}
