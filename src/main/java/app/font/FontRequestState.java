package app.font;

/** Where a FontRequestCallback delivers its typeface (see display.FontFetchRequest). */
public interface FontRequestState {
}
