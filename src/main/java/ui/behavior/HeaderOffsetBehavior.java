/*
 * Base CoordinatorLayout behavior that lays out a child and then keeps it shifted vertically by an
 * offset held in a ViewOffsetHelper. A pendingOffset set before the first layout is applied there
 * once and then cleared.
 */
package ui.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class HeaderOffsetBehavior extends CoordinatorLayout.Behavior<View> {
    public int pendingOffset = 0;
    public ViewOffsetHelper viewOffsetHelper;

    public HeaderOffsetBehavior() {}

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        if (viewOffsetHelper == null) {
            viewOffsetHelper = new ViewOffsetHelper(child);
        }
        ViewOffsetHelper helper = viewOffsetHelper;
        View view = helper.view;
        helper.layoutTop = view.getTop();
        helper.layoutLeft = view.getLeft();
        viewOffsetHelper.applyOffsets();
        if (pendingOffset != 0) {
            viewOffsetHelper.setOffset(pendingOffset);
            pendingOffset = 0;
        }
        return true;
    }

    /**
     * Gives 0 until the first layout creates the helper.
     */
    public final int getOffset() {
        return viewOffsetHelper != null ? viewOffsetHelper.offset : 0;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    public HeaderOffsetBehavior(int i) {
        super();
    }
}
