/*
 * Drives MaterialButtonHelper against a real MaterialButton under Robolectric. After the tint,
 * stroke and inset fields are set and updateBackground runs, the button's background must be the
 * helper's ripple drawable, and the fill shape must carry the stroke and the shape model. The test
 * then checks that updateInsets shifts the padding and that updateShapeAppearance reaches both the
 * fill and the ripple shapes.
 */
package app.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.ContextThemeWrapper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.selsavik.usmle1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialButtonHelperTest {
    @Test
    public void buildsTheButtonBackground() {
        // The ContextThemeWrapper gives the button the app theme to resolve its styled attributes
        // from.
        MaterialButton button = new MaterialButton(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ShapeAppearanceModel shape = ShapeAppearanceModel.builder().setAllCornerSizes(8f).build();
        MaterialButtonHelper helper = new MaterialButtonHelper(button, shape);
        helper.backgroundTint = ColorStateList.valueOf(Color.RED);
        helper.strokeWidth = 3;
        helper.strokeColor = ColorStateList.valueOf(Color.BLUE);
        helper.insetTop = 4;
        helper.updateBackground();

        assertSame(helper.rippleDrawable, button.getBackground());
        // getShapeDrawable(false) is the fill drawable whose stroke settings are checked here.
        MaterialShapeDrawable fill = helper.getShapeDrawable(false);
        assertEquals(3f, fill.getStrokeWidth(), 0f);
        assertSame(helper.strokeColor, fill.getStrokeColor());
        assertSame(shape, fill.getShapeAppearanceModel());

        int paddingTop = button.getPaddingTop();
        helper.updateInsets(10, 0);
        // The top inset goes from 4 to 10, so the top padding grows by the difference, 6.
        assertEquals(paddingTop + 6, button.getPaddingTop());
        ShapeAppearanceModel round = shape.withCornerSize(20f);
        helper.updateShapeAppearance(round);
        assertSame(round, helper.getShapeDrawable(true).getShapeAppearanceModel());
        assertSame(round, ((MaterialShapeDrawable) helper.getRippleShape()).getShapeAppearanceModel());
    }
}
