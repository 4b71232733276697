package spans;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selsavik.usmle1.span.CustomVideoView;

import app.clicks.ClickDispatcher;

/**
 * A picture in a text. A tap (through LinkMovement) plays it in the page's video views when the
 * address is a video, else shows the picture in a dialog that any tap on it closes.
 */
public final class DialogHolder extends ImageSpan {
    public String imageUrl = "";
    public Context context;
    public LinearLayout videoLayer;
    public CustomVideoView videoView;
    /**
     * Closes the dialog; made on the first tap when none was given.
     */
    public View.OnClickListener listener;
    public Dialog dialog;

    public DialogHolder(Drawable drawable) {
        super(drawable);
    }

    public void onClick(View widget) {
        if (videoView != null && videoLayer != null && imageUrl.toLowerCase().endsWith(".mp4")) {
            videoLayer.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setEnabled(true);
            videoView.setVideoPath(imageUrl);
            videoView.start();
            return;
        }
        ImageView picture = new ImageView(context);
        picture.setImageDrawable(getDrawable());
        if (listener == null) listener = new ClickDispatcher(10, this);
        picture.setOnClickListener(listener);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(picture);
        dialog.show();
    }
}
