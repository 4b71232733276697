/*
 * Reads a text appearance style into fields once, in the constructor, then resolves a Typeface
 * from them and applies size, color, shadow and letter spacing to a TextPaint. Font resolution
 * tries, in order, a font resource loaded synchronously, a family name, and a generic family
 * picked by typefaceIndex. The mutable font and fontResolved fields carry the outcome across
 * calls. applyToPaint is the entry point: it sets the best typeface available now, and when
 * hasFontResource finds nothing it also runs fetchFont, whose result reaches the paint through
 * PaintFontCallback and reaches callers through FontStyleCallback.
 */
package app.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.provider.FontsContractCompat;

import resources.FontResourceLoader;
import styles.StyleableAttributes;
import util.AttributeReader;

public final class TextAppearance {

    public float textSize;
    public final int typefaceIndex;
    public final String fontFamily;
    public final int fontId;
    public final int style;
    public Typeface font;
    public boolean fontResolved = false;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public ColorStateList textColor;

    public TextAppearance(final Context context, final int appearance) {
        TypedArray attrs =
                context.obtainStyledAttributes(appearance, StyleableAttributes.TEXT_APPEARANCE);
        // Attribute reads use positional indices into StyleableAttributes.TEXT_APPEARANCE, so the
        // order of that array decides which index is which.
        this.textSize =
                attrs.getDimension(0, 0);
        textColor = AttributeReader.readColorStateList(context, attrs, 3);
        AttributeReader.readColorStateList(context, attrs, 4);
        AttributeReader.readColorStateList(context, attrs, 5);
        this.style = attrs.getInt(2, Typeface.NORMAL);
        this.typefaceIndex = attrs.getInt(1, 1);

        // Index 12 takes precedence over index 10 when it has a value. Either way, the resource ID
        // and the string come from the same index, so fontId is 0 when the value is a plain family
        // name rather than a resource.
        if (attrs.hasValue(12)) {
            // Font resource ID.
            this.fontId = attrs.getResourceId(12, 0);
            // Or the actual font family name.
            this.fontFamily = attrs.getString(12);
        } else {
            this.fontId = attrs.getResourceId(10, 0);
            this.fontFamily = attrs.getString(10);
        }
        attrs.getBoolean(14, false);
        shadowColor = AttributeReader.readColorStateList(context, attrs, 6);
        shadowDx = attrs.getFloat(7, 0);
        shadowDy = attrs.getFloat(8, 0);
        shadowRadius = attrs.getFloat(9, 0);

        // The first TypedArray is recycled before the second is obtained; letter spacing lives in
        // a separate styleable array.
        attrs.recycle();

        attrs = context.obtainStyledAttributes(appearance,
                StyleableAttributes.LETTER_SPACING_APPEARANCE);
        // Records whether the style set a value at all, so applyTypefaceToPaint leaves the paint's
        // spacing alone instead of forcing it to 0.
        this.hasLetterSpacing = attrs.hasValue(0);
        this.letterSpacing =
                attrs.getFloat(0, 0);
        attrs.recycle();
    }

    /**
     * Fills font only while it is still null, so a font already loaded from a resource is kept.
     * Example: fontFamily null, typefaceIndex 2 and style BOLD give Typeface.create(SERIF, BOLD).
     * It does not set fontResolved.
     */
    public final void resolveTypeface() {
        if (this.font == null && this.fontFamily != null ) {
            // If no custom font is provided, but there is a font family name,
            // resolve it from the font family name
            this.font = Typeface.create(this.fontFamily, this.style);
        }
        if (this.font == null ) {
            // Fallback to a font based on the font attribute
            switch (this.typefaceIndex) {
                case 1:
                    this.font = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.font = Typeface.SERIF;
                    break;
                case 3:
                    this.font = Typeface.MONOSPACE;
                    break;
                default:
                    this.font = Typeface.DEFAULT;
                    break;
            }
            // The generic family is re-created with the requested style; the constructor's default
            // typefaceIndex of 1 maps to sans-serif.
            this.font = Typeface.create(this.font, this.style);
        }
    }

    /**
     * Returns the font for the fontID in {@link TextAppearance}.
     *
     * @param context  the Android context
     * @return the resolved {@link Typeface}
     */
    public final Typeface getFont(final Context context) {
        // Once resolved, the stored font is returned without touching the loader, even if it came
        // from a fallback.
        if (fontResolved) {
            return this.font;
        }
        // Sanity check if the context is not restricted.
        if (!context.isRestricted()) {
            try {
                // Synchronous load of the resource. A null result leaves font null, so
                // resolveTypeface picks the family-name or generic fallback.
                this.font = FontResourceLoader.loadTypeface(context,this.fontId);
                if (this.font != null) {
                    this.font = Typeface.create(this.font, this.style);
                }
            } catch (final UnsupportedOperationException | Resources.NotFoundException e) {
                // Falls back to the font family or typeface index below.
            } catch (final Exception e) {
                // Any other exception is logged at debug level and handled the same way, by
                // falling through to resolveTypeface.
                Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            }
        }
        resolveTypeface();
        // Marked resolved whether or not the resource loaded, so later calls reuse this result.
        fontResolved = true;
        return this.font;
    }

    /**
     * Resolves the font and delivers it to the callback.
     */
    public final void fetchFont(final Context context, final TextAppearanceFontCallback callback) {
        // When the resource is available now, getFont loads it and sets fontResolved. Otherwise
        // only the fallback is prepared, so font is non-null before any request is made.
        if (hasFontResource(context)) {
            getFont(context);
        } else {
            resolveTypeface();
        }
        if (this.fontId == 0) {
            // It is not a font resource.
            fontResolved = true;
        }
        // A resolved font is delivered at once on the calling thread, flagged as coming from
        // memory.
        if (fontResolved) {
            callback.onFontRetrieved(this.font, true /* isFromMemory */);
            return;
        }

        try {
            // FontStyleCallback styles the fetched font, sets fontResolved and forwards the
            // result, so fontResolved stays false until requestFont reports back.
            final TextAppearanceFontCallback styleCallback = new FontStyleCallback(this, callback);
            if (context.isRestricted()) {
                styleCallback.onError(FontsContractCompat.FontRequestCallback.FAIL_REASON_SECURITY_VIOLATION);
            } else {
                FontResourceLoader.requestFont(context, this.fontId, new TypedValue(), 0, styleCallback, false, false);
            }
        } catch (final Resources.NotFoundException e) {
            // A missing resource is a final answer: fontResolved is set so the next fetchFont
            // reports at once, and the caller gets FAIL_REASON_FONT_NOT_FOUND.
            fontResolved = true;
            callback.onFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (final Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            // Mark the font as resolved so no further fetch attempts are made.
            fontResolved = true;
            callback.onFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    /**
     * Probes for a font that can be returned without waiting: requestFont is called with no
     * callback and its last flag true, and only a non-null typeface counts. A fontId of 0 or a
     * restricted context answers false without calling the loader.
     */
    public final boolean hasFontResource(final Context context) {
        Typeface typeface = null;
        if (this.fontId != 0) {
            if (!context.isRestricted()) {
                typeface = FontResourceLoader.requestFont(context, this.fontId, new TypedValue(), 0, null, false, true);
            }
        }
        return typeface != null;
    }

    /**
     * The typeface is applied first. Color and shadow then take the entry matching
     * paint.drawableState, defaulting to the list's default color. No text color gives black, and
     * no shadow color gives a transparent shadow.
     */
    public final void applyToPaint(final Context context, final TextPaint paint,
                             final TextAppearanceFontCallback callback) {
        applyFontAsync(context, paint, callback);
        if (textColor != null) {
            final int textColorVal = textColor.getColorForState(paint.drawableState,
                    textColor.getDefaultColor());
            paint.setColor(textColorVal);
        } else {
            paint.setColor(Color.BLACK);
        }
        int shadowColorVal;
        if (shadowColor != null) {
            shadowColorVal = shadowColor.getColorForState(paint.drawableState,
                    shadowColor.getDefaultColor());
        } else {
            shadowColorVal = Color.TRANSPARENT;
        }
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorVal);
    }

    public final void applyFontAsync(final Context context, final TextPaint paint,
                                final TextAppearanceFontCallback callback) {
        // There are two paths. A font available now is applied once and the callback is not
        // called. Otherwise the fallback is applied at once, and fetchFont reapplies through
        // PaintFontCallback, which also notifies the callback.
        if (hasFontResource(context)) {
            final Typeface font = getFont(context);
            applyTypefaceToPaint(context, paint, font);
        }else{
            resolveTypeface();
            applyTypefaceToPaint(context, paint, this.font);
            fetchFont(context, new PaintFontCallback(this, context,
                    paint,callback));
        }
    }

    public final void applyTypefaceToPaint(final Context context, final TextPaint paint,
                              Typeface font) {
        // A non-null result adjusted for the current configuration replaces the given font; null
        // keeps the original.
        final Typeface adjustedFont = AttributeReader.adjustTypeface(
                context.getResources().getConfiguration(), font);
        if (adjustedFont != null) {
            font = adjustedFont;
        }
        paint.setTypeface(font);
        // Style bits the typeface lacks are faked. Example: style BOLD|ITALIC (3) on a typeface
        // whose getStyle is BOLD (1) leaves fakeStyle 2, so fake bold is off and the text is
        // skewed by -0.25.
        final int fakeStyle = this.style & ~font.getStyle();
        paint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        paint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);
        paint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            paint.setLetterSpacing(letterSpacing);
        }
    }

}
