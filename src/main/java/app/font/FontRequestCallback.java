package app.font;

import android.graphics.Typeface;

import display.FontFetchRequest;
import display.FontFetchTarget;

/**
 * Applies a retrieved font, or the fallback typeface on failure, to the
 * target of a {@link FontRequestState}.
 */
public final class FontRequestCallback extends TextAppearanceFontCallback {
    public boolean cancelled;
    public final Typeface fallbackTypeface;
    public final FontRequestState request;

    public FontRequestCallback(final FontFetchRequest request, final Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.request = request;
    }

    @Override
    public final void onFailed(final int reason) {
        // Failures go no further; the fallback typeface is applied in place of a loaded one.
        applyTypeface(fallbackTypeface);
    }

    @Override
    public final void onFontRetrieved(final Typeface typeface, final boolean isFromMemory) {
        applyTypeface(typeface);
    }

    /**
     * Shared by the success and failure paths. Once cancelled is set, a late result is dropped and
     * the target keeps whatever typeface it already has.
     */
    public final void applyTypeface(final Typeface typeface) {
        if (cancelled) {
            // request already cancelled!
            return;
        }
        FontFetchRequest fetchRequest = (FontFetchRequest) request;
        FontFetchTarget target = fetchRequest.target;
        // The mode selects which typeface of the target is updated.
        switch (fetchRequest.mode) {
            // Mode 0 updates the primary typeface; every other mode value updates the secondary
            // one. The target refreshes only when the apply call returns true.
            case 0:
                if (target.applyPrimaryTypeface(typeface)) {
                    target.refresh(false);
                }
                break;
            default:
                if (target.applySecondaryTypeface(typeface)) {
                    target.refresh(false);
                }
                break;
        }
    }
}
