/*
 * Holds the attribute id arrays that TextAppearance passes when it reads a style. Each id's
 * position is the index its value is read from, so inserting or reordering entries shifts every
 * read after it.
 */
package styles;

import com.selsavik.usmle1.R;

/** Attribute arrays read by app.font.TextAppearance, in the index order it reads them. */
public final class StyleableAttributes {
    /**
     * Both the platform fontFamily and the app's own fontFamily are listed, so either one can be
     * read.
     */
    public static final int[] TEXT_APPEARANCE = {
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy,
            android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight,
            R.attr.fontFamily, R.attr.fontVariationSettings, R.attr.textAllCaps, R.attr.textLocale};
    /**
     * A one-entry array, so letterSpacing is read at index 0.
     */
    public static final int[] LETTER_SPACING_APPEARANCE = {android.R.attr.letterSpacing};

    private StyleableAttributes() {
    }
}
