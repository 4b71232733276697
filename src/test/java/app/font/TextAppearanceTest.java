/*
 * Checks that TextAppearance reads the platform's large text style and applies it to a TextPaint.
 * The size, the colour and the typeface delivered through the callback must all reach the paint.
 */
package app.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextAppearanceTest {
    @Test
    public void readsAStyleAndAppliesItToAPaint() {
        Context context = RuntimeEnvironment.getApplication();
        TextAppearance appearance = new TextAppearance(context, android.R.style.TextAppearance_Large);
        // The large style's size is 22sp; converting it with the display metrics gives the pixel
        // value to compare.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, context.getResources().getDisplayMetrics());
        assertEquals(size, appearance.textSize, 0.01f);
        assertNotNull(appearance.textColor);

        TextPaint paint = new TextPaint();
        // A one-element array lets the anonymous callback store the typeface it receives.
        Typeface[] delivered = new Typeface[1];
        appearance.applyToPaint(context, paint, new TextAppearanceFontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface, boolean fromMemory) {
                delivered[0] = typeface;
            }
        });
        assertEquals(size, paint.getTextSize(), 0.01f);
        assertEquals(appearance.textColor.getDefaultColor(), paint.getColor());
        assertNotNull(delivered[0]);
        // The paint must hold the very typeface object that was passed to the callback.
        assertSame(delivered[0], paint.getTypeface());
    }
}
