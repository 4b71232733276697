/*
 * Bridges a font fetch to a TextPaint. When a typeface arrives, it is styled onto the held paint
 * through the owning TextAppearance, and then the wrapped callback is told. Failures pass straight
 * through untouched. TextAppearance.applyFontAsync creates it around the caller's callback.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * {@link TextAppearance} method callbacks to apply fonts to a {@link TextPaint}
 */
public final class PaintFontCallback extends TextAppearanceFontCallback {

    public final TextAppearance textAppearance;
    public final Context context;
    public final TextPaint paint;
    public final TextAppearanceFontCallback callback;

    public PaintFontCallback(final TextAppearance appearance, final Context context,
                      final TextPaint paint, final TextAppearanceFontCallback callback) {
        this.textAppearance = appearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onFailed(final int reason) {
        callback.onFailed(reason);
    }

    @Override
    public final void onFontRetrieved(final Typeface typeface, final boolean isFromMemory) {
        // The paint is updated before forwarding, so the inner callback sees the paint already
        // carrying the new typeface.
        textAppearance.applyTypefaceToPaint(context, paint, typeface);
        callback.onFontRetrieved(typeface, isFromMemory);
    }
}
