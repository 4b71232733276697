package display;

import app.font.FontRequestState;

/** A font fetch for one typeface of a target: mode 0 is the primary typeface, else the secondary. */
public final class FontFetchRequest implements FontRequestState {
    public final FontFetchTarget target;
    public final int mode;

    public FontFetchRequest(FontFetchTarget target, int mode) {
        this.target = target;
        this.mode = mode;
    }
}
