package resources;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import app.font.TextAppearanceFontCallback;

/** Font resource loading for app.font.TextAppearance; hands on to ResourcesCompat. */
public final class FontResourceLoader {
    private FontResourceLoader() {
    }

    public static Typeface loadTypeface(Context context, int fontId) {
        return ResourcesCompat.getFont(context, fontId);
    }

    /**
     * With cachedOnly, returns the font only when it is already loaded. Otherwise starts the load
     * and delivers it to the callback on the main thread, returning null.
     */
    public static Typeface requestFont(Context context, int fontId, TypedValue value, int style,
            TextAppearanceFontCallback callback, boolean fromLayoutInflater, boolean cachedOnly) {
        if (cachedOnly) {
            return ResourcesCompat.getCachedFont(context, fontId);
        }
        ResourcesCompat.getFont(context, fontId, callback, null);
        return null;
    }
}
