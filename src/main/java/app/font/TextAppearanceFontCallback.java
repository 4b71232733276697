package app.font;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Font callback of app.font: a ResourcesCompat.FontCallback (one-argument onFontRetrieved) that
 * also takes Material's TextAppearanceFontCallback calls (onFontRetrieved with fromMemory,
 * onFailed). Each side hands on to the other, so a subclass overrides the form it needs.
 */
public abstract class TextAppearanceFontCallback extends ResourcesCompat.FontCallback {

    public void onFontRetrieved(Typeface typeface, boolean fromMemory) {
    }

    public void onFailed(int reason) {
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        onFontRetrieved(typeface, false);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        onFailed(reason);
    }

    /** Reports the failure later on the main thread, as ResourcesCompat does. */
    public final void onError(int reason) {
        callbackFailAsync(reason, null);
    }
}
