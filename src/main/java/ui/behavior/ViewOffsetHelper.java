/*
 * Keeps a view at its laid-out left and at its laid-out top plus offset, moving it by the
 * difference from its current position.
 */
package ui.behavior;

import android.view.View;

public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        int top = view.getTop();
        // Example: layoutTop 100, offset 20 and a current top of 110 give a move of 10, ending at
        // 120.
        int offsetY = offset - (top - layoutTop);
        view.offsetTopAndBottom(offsetY);
        int left = view.getLeft();
        int offsetX = 0 - (left - layoutLeft);
        view.offsetLeftAndRight(offsetX);
    }

    public final boolean setOffset(int offset) {
        if (this.offset != offset) {
            this.offset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }
}
