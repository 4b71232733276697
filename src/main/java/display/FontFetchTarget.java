package display;

import android.graphics.Typeface;

/**
 * Receives the typefaces of a font fetch (Material's CollapsingTextHelper role). The apply calls
 * return true when the typeface changed, and refresh then recalculates.
 */
public interface FontFetchTarget {
    boolean applyPrimaryTypeface(Typeface typeface);

    boolean applySecondaryTypeface(Typeface typeface);

    void refresh(boolean force);
}
