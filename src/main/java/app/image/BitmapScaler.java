package app.image;

import android.graphics.Bitmap;

/** Shrinks a bitmap of over 300 KB to about 300 KB, keeping its aspect ratio. */
public class BitmapScaler {

    public Bitmap transform(Bitmap source) {
        int kb = source.getAllocationByteCount() / 1024;
        if (kb <= 300) {
            return source;
        }
        double scale = Math.sqrt(300.0 / kb);
        int width = Math.max(1, (int) (source.getWidth() * scale));
        int height = Math.max(1, (int) (source.getHeight() * scale));
        Bitmap result = Bitmap.createScaledBitmap(source, width, height, true);
        if (result != source) {
            source.recycle();
        }
        return result;
    }
}
