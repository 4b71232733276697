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
import app.image.DelegatingDrawable;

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
        Drawable shown = getDrawable();
        // An article's text draws the loaded picture through a shared DelegatingDrawable, which has
        // no size of its own: the dialog gets its own drawable of the loaded bitmap.
        if (shown instanceof DelegatingDrawable && ((DelegatingDrawable) shown).delegate != null) {
            shown = ((DelegatingDrawable) shown).delegate.getConstantState().newDrawable(context.getResources());
        }
        picture.setImageDrawable(shown);
        if (listener == null) listener = new ClickDispatcher(10, this);
        picture.setOnClickListener(listener);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(picture);
        dialog.show();
    }
}
