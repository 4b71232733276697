/*
 * Builds and updates a button's background as a RippleDrawable whose content is an InsetDrawable
 * around a two-layer LayerDrawable: layer 0 is a transparent shape carrying a surface-colored
 * stroke, layer 1 is the tinted, stroked fill, and a white shape serves as the ripple mask.
 * updateBackground builds that stack from the helper's public fields. getShapeDrawable and
 * getRippleShape dig the layers back out of the stored rippleDrawable, and updateShapeAppearance
 * and updateTint reuse them. The getters return null until updateBackground has run, so those
 * update methods change no drawable before then.
 */
package app.shape;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import app.ui.colorstate.StateColors;

import com.google.android.material.button.MaterialButton;
import com.selsavik.usmle1.R;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    /**
     * The InsetDrawable in updateBackground applies these insets, so changing them has no visible
     * effect until the background is rebuilt.
     */
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public ShapeAppearanceModel shapeAppearance;

    public int cornerRadius;

    public ColorStateList backgroundTint;
    public int strokeWidth;
    public int elevation;
    public PorterDuff.Mode tintMode;
    public ColorStateList strokeColor;
    /**
     * White-tinted copy of the shape used as the ripple mask, which limits the ripple to the
     * button's outline.
     */
    public MaterialShapeDrawable maskDrawable;
    /**
     * Last background built by updateBackground; the getters navigate it by layer index.
     */
    public RippleDrawable rippleDrawable;
    public ColorStateList rippleColor;
    public boolean checkable;
    public boolean useSurfaceColor = false;
    public boolean backgroundSet = false;
    public boolean useCompatPadding = false;
    public boolean enabled = true;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearance) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    public final Shapeable getRippleShape() {
        LayerDrawable rippleDrawable = this.rippleDrawable;
        // A RippleDrawable stores its content and mask as layers, so the one built in
        // updateBackground has two, and index 1 is maskDrawable; when a third layer is present, it
        // is returned instead.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (this.rippleDrawable.getNumberOfLayers() > 2) {
                return (Shapeable) this.rippleDrawable.getDrawable(2);
            }
            return (Shapeable) this.rippleDrawable.getDrawable(1);
        }
        return null;
    }

    public final MaterialShapeDrawable getShapeDrawable(boolean surfaceStroke) {
        LayerDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            // Unwraps ripple layer 0, the InsetDrawable, to its inner LayerDrawable; true picks
            // index 0, the surface-stroke layer, and false picks index 1, the fill layer.
            return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surfaceStroke ? 1 : 0);
        }
        return null;
    }

    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (getShapeDrawable(false) != null) {
            MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
            shapeDrawable.setShapeAppearanceModel(shapeAppearance);
        }
        if (getShapeDrawable(true) != null) {
            MaterialShapeDrawable shapeDrawable2 = getShapeDrawable(true);
            shapeDrawable2.setShapeAppearanceModel(shapeAppearance);
        }
        if (getRippleShape() != null) {
            getRippleShape().setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final void updateInsets(int top, int bottom) {
        MaterialButton button = this.button;
        int paddingStart = ViewCompat.getPaddingStart(button);
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(button);
        int paddingBottom = this.button.getPaddingBottom();
        // Padding is shifted by the change in each inset so the content keeps its place inside the
        // inset background; for example, top padding 12 with insetTop going from 6 to 10 becomes
        // 12 + 10 - 6 = 16. Left and right padding and insets are untouched.
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        // When backgroundSet is true, the background is not rebuilt here, so the new insets reach
        // only the padding and no drawable.
        if (!this.backgroundSet) {
            updateBackground();
        }
        ViewCompat.setPaddingRelative(button, paddingStart, paddingTop + top - oldTop, paddingEnd, paddingBottom + bottom - oldBottom);
    }

    public final void updateBackground() {
        int surfaceColor;
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        shapeDrawable.initializeElevationOverlay(button.getContext());
        DrawableCompat.setTintList(shapeDrawable, this.backgroundTint);
        PorterDuff.Mode tintMode = this.tintMode;
        if (tintMode != null) {
            DrawableCompat.setTintMode(shapeDrawable, tintMode);
        }
        // The stroke color list is compared by reference. onStateChange runs only when a different
        // instance is assigned.
        shapeDrawable.setStroke(this.strokeWidth, this.strokeColor);
        // This layer has no fill; it exists only to draw a stroke in the surface color beneath the
        // fill layer.
        MaterialShapeDrawable rippleDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        rippleDrawable.setTint(Color.TRANSPARENT);
        if (this.useSurfaceColor) {
            surfaceColor = MaterialColors.getColor(this.button, R.attr.colorSurface);
        } else {
            // Without useSurfaceColor the surface layer's stroke is transparent.
            surfaceColor = Color.TRANSPARENT;
        }
        ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
        rippleDrawable.setStroke(this.strokeWidth, valueOf);
        MaterialShapeDrawable rippleDrawable2 = new MaterialShapeDrawable(this.shapeAppearance);
        this.maskDrawable = rippleDrawable2;
        DrawableCompat.setTint(rippleDrawable2, Color.WHITE);
        ColorStateList rippleColor = StateColors.validateRippleColor(this.rippleColor);
        Drawable[] originDrawables = new Drawable[2];
        // This order fixes the indices getShapeDrawable relies on: 0 for the surface-stroke layer
        // and 1 for the fill.
        originDrawables[0] = rippleDrawable;
        originDrawables[1] = shapeDrawable;
        LayerDrawable drawable = new LayerDrawable(originDrawables);
        InsetDrawable insetDrawable = new InsetDrawable(drawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        MaterialButton button = this.button;
        MaterialShapeDrawable shapeDrawable2 = this.maskDrawable;
        this.rippleDrawable = new RippleDrawable(rippleColor, insetDrawable, shapeDrawable2);
        button.setBackground(this.rippleDrawable);
        // This must follow the assignment of rippleDrawable, because getShapeDrawable reads that
        // field. The elevation and the button's drawable state go to the new fill layer.
        MaterialShapeDrawable shapeDrawable3 = getShapeDrawable(false);
        if (shapeDrawable3 != null) {
            shapeDrawable3.setElevation(this.elevation);
            shapeDrawable3.setState(button.getDrawableState());
        }
    }

    public final void updateTint() {
        // Refreshes the strokes on the existing layers without rebuilding them; if
        // updateBackground has not run, the fill is null and nothing changes.
        int surfaceColor = Color.TRANSPARENT;
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        MaterialShapeDrawable shapeDrawable2 = getShapeDrawable(true);
        if (shapeDrawable != null) {
            shapeDrawable.setStroke(this.strokeWidth, this.strokeColor);
            if (shapeDrawable2 != null) {
                if (this.useSurfaceColor) {
                    surfaceColor = MaterialColors.getColor(this.button, R.attr.colorSurface);
                }
                ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
                shapeDrawable2.setStroke(this.strokeWidth, valueOf);
            }
        }
    }
}
