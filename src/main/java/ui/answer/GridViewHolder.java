/*
 * Holds a report grid cell's number label and icon, kept as its tag.
 */
package ui.answer;

import android.widget.ImageView;
import android.widget.TextView;

public final class GridViewHolder {
    public TextView label;
    public ImageView icon;

    public GridViewHolder() {
    }
}
