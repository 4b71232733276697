package app.font;

import android.graphics.Typeface;

/**
 * Callback that applies the style of a {@link TextAppearance} to the loaded
 * font, marks the font as resolved and forwards the result.
 */
public final class FontStyleCallback extends TextAppearanceFontCallback {

    public final TextAppearance textAppearance;
    public final TextAppearanceFontCallback callback;

    public FontStyleCallback(final TextAppearance appearance, final TextAppearanceFontCallback callback) {
        this.textAppearance = appearance;
        this.callback = callback;
    }

    @Override
    public final void onFailed(final int reason) {
        // Marked resolved on failure too, so later getFont calls return the cached font without
        // loading again.
        textAppearance.fontResolved = true;
        callback.onFailed(reason);
    }

    @Override
    public final void onFontRetrieved(final Typeface font) {
        // The appearance style is re-applied to the loaded font before it is cached, and the
        // result is forwarded as not coming from memory.
        textAppearance.font =
                Typeface.create(font, textAppearance.style);
        textAppearance.fontResolved = true;
        callback.onFontRetrieved(textAppearance.font,
                false);
    }
}
