/*
 * Draws whichever BitmapDrawable is currently its delegate and draws nothing while none is set, so
 * the real image can be swapped in later.
 */
package app.image;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public final class DelegatingDrawable extends BitmapDrawable {
    public BitmapDrawable delegate;

    @Override
    public final void draw(Canvas canvas) {
        BitmapDrawable current = this.delegate;
        if (current != null) {
            current.draw(canvas);
        }
    }
}
