/*
 * Checks that a view whose behavior extends AppBarScrollingBehavior is laid out below an
 * AppBarLayout inside a CoordinatorLayout. With a 100 px bar in a 400 by 800 parent, the content
 * starts at y 100 and spans the full width.
 */
package ui.behavior;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.selsavik.usmle1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppBarScrollingBehaviorTest {
    /**
     * Declaring every AppBarLayout a dependency makes CoordinatorLayout lay out the bar first and
     * let this behavior place the content relative to it.
     */
    static final class UnderBarBehavior extends AppBarScrollingBehavior {
        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
            return dependency instanceof AppBarLayout;
        }
    }

    @Test
    public void childIsLaidOutUnderTheAppBar() {
        // Material's AppBarLayout checks the theme when it is constructed, so the views are built
        // in the app's theme rather than in the bare application context.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        CoordinatorLayout parent = new CoordinatorLayout(context);
        AppBarLayout bar = new AppBarLayout(context);
        bar.addView(new View(context), new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        parent.addView(bar, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = new View(context);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setBehavior(new UnderBarBehavior());
        parent.addView(content, lp);

        // Exact measure specs fix the parent at 400 by 800 before layout, so the content's
        // expected sizes follow from these numbers.
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 800);

        assertEquals(100, content.getTop());
        assertEquals(800, content.getHeight()); // 800 + scroll range 100 - bar 100: fills the view once the bar collapses
        assertEquals(400, content.getWidth());
    }
}
