/*
 * Downloads an image by URL with Picasso off the main thread, then on the main thread sizes it and
 * installs it into a placeholder drawable shown by a TextView. doInBackground takes the TextView
 * from its first parameter and returns the decoded bitmap, or null on any failure. onPostExecute
 * shrinks large bitmaps and wraps the result in a BitmapDrawable. It gives that drawable and the
 * target the same bounds, points the target's delegate at it, and re-sets the TextView's text so
 * the new size is used. The TextView is stored in doInBackground and read in onPostExecute, so the
 * task must be executed with the TextView as its first argument.
 */
package app.image;

import display.DisplayConfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public final class BitmapLoadTask extends AsyncTask {
    public final Context context;
    public final DisplayConfig config;
    public final String url;
    public final DelegatingDrawable target;
    public TextView textView;

    public BitmapLoadTask(DisplayConfig displayConfig, Context context, String imgUrl, DelegatingDrawable target) {
        this.config = displayConfig;
        this.context = context;
        this.url = imgUrl;
        this.target = target;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // The field carries the TextView to onPostExecute, which runs after this method returns.
        this.textView = (TextView) params[0];

        try {
            // Picasso's synchronous get blocks, which is acceptable only because this runs on the
            // background thread; any exception, such as a network or decode failure, becomes a
            // null result.
            return Picasso.get().load(url).get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        Context ctx = this.context;
        DisplayConfig cfg = this.config;

        try {
            // A null result makes this line throw NullPointerException, which the outer catch
            // logs, so a failed download leaves the target drawing nothing. The size is in KB: a
            // bitmap allocated at 640,000 bytes gives 625 and is scaled.
            int size = bitmap.getAllocationByteCount() / 1024;

            // Large bitmaps (over 300 KB) are scaled down first.
            if (size > 300) {
                bitmap = new BitmapScaler().transform(bitmap);
            }

            BitmapDrawable wrapper = new BitmapDrawable(ctx.getResources(), bitmap);
            int imageSize = cfg.imageSize;

            try {
                // In fixed-height mode the height is cfg.imageSize and the width follows the
                // aspect ratio; for example, an 800x400 image with imageSize 100 has ratio 2.0 and
                // gets bounds of 200x100.
                if (imageSize > 0) {
                    Bitmap source = bitmap;
                    float ratio = source.getWidth() * 1f / source.getHeight();
                    int width = (int) (cfg.imageSize * ratio);
                    int height = cfg.imageSize;

                    wrapper.setBounds(0, 0, width, height);
                    target.setBounds(0, 0, (int) (cfg.imageSize * ratio), cfg.imageSize);
                } else {
                    // Fit the image to the screen width, keeping its aspect ratio.
                    WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics displayMetrics = new DisplayMetrics();

                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);

                    int width = displayMetrics.widthPixels;
                    int height;

                    // Only images wider than the screen are shrunk; for example, an intrinsic size
                    // of 2000x1000 on a 1080-pixel-wide screen gives ratio 0.54 and bounds of
                    // 1080x540, while narrower images keep their intrinsic size.
                    if (wrapper.getIntrinsicWidth() > width) {
                        float ratio = ((float) width) / wrapper.getIntrinsicWidth();

                        height = (int) (wrapper.getIntrinsicHeight() * ratio);
                    } else {
                        width = wrapper.getIntrinsicWidth();
                        height = wrapper.getIntrinsicHeight();
                    }
                    wrapper.setBounds(0, 0, width, height);
                    target.setBounds(0, 0, width, height);
                }

                // The target draws nothing until its delegate is set, and invalidateSelf then asks
                // its host to redraw it.
                target.delegate = wrapper;
                target.invalidateSelf();

                textView.invalidate();

                CharSequence text = textView.getText();

                // Setting the same text again makes the TextView rebuild its layout, so the
                // target's new bounds take effect.
                textView.setText(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
