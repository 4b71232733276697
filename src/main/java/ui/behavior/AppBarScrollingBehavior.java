/*
 * Sizes and places a scrolling view below the first AppBarLayout it depends on inside a
 * CoordinatorLayout. Measurement gives the child the parent height plus the bar's scroll range
 * minus the bar's height, so it can fill the space the bar frees as it collapses. Layout puts the
 * child under the bar's bottom edge and shifts it up by computeOffset, a share of offsetFactor
 * that follows the bar's scroll. The childRect and outRect fields are reused on each layout pass.
 */
package ui.behavior;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.List;

public abstract class AppBarScrollingBehavior extends HeaderOffsetBehavior {
    public final Rect childRect = new Rect();
    public final Rect outRect = new Rect();
    public int offsetFactor;
    public int verticalOffset = 0;

    public AppBarScrollingBehavior() {}

    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Only MATCH_PARENT or WRAP_CONTENT children are re-measured. A fixed height, or no
        // AppBarLayout dependency, returns false and leaves measurement to the parent.
        int childLpHeight = child.getLayoutParams().height;
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            AppBarLayout appBarLayout = findFirstDependency(parent.getDependencies(child));
            if (appBarLayout != null) {
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                // A zero size falls back to the parent's current height. When the bar fits system
                // windows, the top and bottom insets are added back.
                if (availableHeight > 0) {
                    if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
                        WindowInsetsCompat insets = parent.getLastWindowInsets();
                        if (insets != null) {
                            availableHeight += insets.getSystemWindowInsetTop() + insets.getSystemWindowInsetBottom();
                        }
                    }
                } else {
                    availableHeight = parent.getHeight();
                }
                // Example: a spec of 800, a scroll range of 200 and a bar measured at 250 give
                // 1000. The branch that resets translation subtracts the bar height to give 750,
                // measured EXACTLY for MATCH_PARENT or AT_MOST for WRAP_CONTENT.
                int totalHeight = availableHeight + appBarLayout.getTotalScrollRange();
                int childHeightAdjustment = appBarLayout.getMeasuredHeight();
                if (((Object) this) instanceof SearchBar.ScrollingViewBehavior) {
                    child.setTranslationY(-childHeightAdjustment);
                } else {
                    child.setTranslationY(0.0f);
                    totalHeight -= childHeightAdjustment;
                }
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(totalHeight, childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST), heightUsed);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        View dependencyAppBar = findFirstDependency(parent.getDependencies(child));
        if (dependencyAppBar != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            int left = parent.getPaddingLeft() + lp.leftMargin;
            // The frame starts at the bar's bottom and ends that same distance past the parent's
            // bottom, so the child keeps its full height while the bar moves. Horizontal insets
            // are removed only when the parent fits system windows and the child does not.
            int top = dependencyAppBar.getBottom() + lp.topMargin;
            int right = (parent.getWidth() - parent.getPaddingRight()) - lp.rightMargin;
            int bottom = ((parent.getHeight() + dependencyAppBar.getBottom()) - parent.getPaddingBottom()) - lp.bottomMargin;
            this.childRect.set(left, top, right, bottom);
            WindowInsetsCompat insets = parent.getLastWindowInsets();
            if (insets != null) {
                if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
                    this.childRect.left += insets.getSystemWindowInsetLeft();
                    this.childRect.right -= insets.getSystemWindowInsetRight();
                }
            }
            int gravity = lp.gravity;
            if (gravity == Gravity.NO_GRAVITY) {
                // Gravity defaults to top-start inside that frame.
                gravity = GravityCompat.START | Gravity.TOP;
            }
            GravityCompat.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), this.childRect, this.outRect, layoutDirection);
            int offset = computeOffset(dependencyAppBar);
            child.layout(this.outRect.left, this.outRect.top - offset, this.outRect.right, this.outRect.bottom - offset);
            // Records any gap that gravity placed between the bar and the child, before the scroll
            // shift. Without a bar, the value is reset to 0 after the parent lays out the child.
            this.verticalOffset = this.outRect.top - dependencyAppBar.getBottom();
            return;
        }

        parent.onLayoutChild(child, layoutDirection);
        this.verticalOffset = 0;
    }

    /**
     * Returns how far to shift the child up, from 0 to offsetFactor. scrollFraction is 1 plus the
     * bar's top offset divided by its collapsible space, so an offset of 0 gives the full factor
     * and a fully scrolled bar gives 0. Example: range 200, offset -50 and factor 40 give 0.75 and
     * 30 px. A zero factor, a non-AppBarLayout or a zero range gives 0.
     */
    public final int computeOffset(View dependency) {
        int fraction = 0;
        if (this.offsetFactor != 0) {
            float scrollFraction = 0.0f;
            if (dependency instanceof AppBarLayout) {
                AppBarLayout dependencyAppBarLayout = (AppBarLayout) dependency;
                int totalScrollRange = dependencyAppBarLayout.getTotalScrollRange();
                int preScrollRange = 0; // AppBarLayout.getDownNestedPreScrollRange() is package-private
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) dependencyAppBarLayout.getLayoutParams()).getBehavior();
                int currentOffset = behavior instanceof AppBarLayout.Behavior ? ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset() : 0;
                if (preScrollRange != 0 && totalScrollRange + currentOffset <= preScrollRange) {
                    scrollFraction = 0.0f;
                } else {
                    int collapsibleSpace = totalScrollRange - preScrollRange;
                    if (collapsibleSpace != 0) {
                        scrollFraction = 1.0f + (currentOffset / ((float) collapsibleSpace));
                    }
                }
            }
            int offset = (int) (this.offsetFactor * scrollFraction);
            fraction = MathUtils.clamp(offset, 0, this.offsetFactor);
        }
        return fraction;
    }

    public AppBarScrollingBehavior(int i) {
        super(0);
    }

    /** The first AppBarLayout among the child's dependencies, or null. */
    static AppBarLayout findFirstDependency(List<View> views) {
        for (View view : views) {
            if (view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }
        return null;
    }
}
