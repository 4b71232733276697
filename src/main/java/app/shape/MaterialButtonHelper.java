package app.shape;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import app.ui.colorstate.StateColors;

import com.google.android.material.button.MaterialButton;
import com.selsavik.usmle1.R;

import java.util.WeakHashMap;

import shape.ShapeAppearanceHolder;
import shape.ShapeDrawableState;
import shape.ShapeModelDrawable;
import shape.ShapeSpec;

import themecolor.ThemeColors;

import tint.DrawableTint;

import views.PaddingCompat;
import views.ViewRegistry;

/**
 * Builds the button background and keeps it in step with later changes. The background is a
 * RippleDrawable whose content is an InsetDrawable around a two-layer LayerDrawable, and whose
 * mask is maskDrawable.
 */
public final class MaterialButtonHelper {
    public final MaterialButton button;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public ShapeSpec shapeAppearance;

    public int strokeWidth;

    public ColorStateList backgroundTint;
    public int cornerRadius;
    public int alpha;
    public PorterDuff.Mode tintMode;
    public ColorStateList fillColor;
    public ShapeModelDrawable maskDrawable;
    public RippleDrawable rippleDrawable;
    public ColorStateList rippleColor;
    public boolean checkable;
    public boolean useSurfaceColor = false;
    public boolean backgroundSet = false;
    public boolean useCompatPadding = false;
    public boolean enabled = true;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeSpec shapeAppearance) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Returns layer 2 when the ripple has three or more layers, otherwise layer 1. Returns null
     * when no ripple has been built yet or it has fewer than two layers.
     */
    public final ShapeAppearanceHolder getRippleShape() {
        LayerDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (this.rippleDrawable.getNumberOfLayers() > 2) {
                return (ShapeAppearanceHolder) this.rippleDrawable.getDrawable(2);
            }
            return (ShapeAppearanceHolder) this.rippleDrawable.getDrawable(1);
        }
        return null;
    }

    /**
     * Layer 0 of the ripple is the InsetDrawable from updateBackground. Inside it, index 0 is the
     * surface layer and index 1 the tinted fill layer, so true selects the surface. The casts
     * assume exactly that structure.
     */
    public final ShapeModelDrawable getShapeDrawable(boolean surfaceStroke) {
        LayerDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            return (ShapeModelDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surfaceStroke ? 1 : 0);
        }
        return null;
    }

    /**
     * The model is stored first so a later updateBackground uses it. Layers that already exist are
     * updated in place, and nothing is built when there is no background yet.
     */
    public final void updateShapeAppearance(ShapeSpec shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (getShapeDrawable(false) != null) {
            ShapeModelDrawable shapeDrawable = getShapeDrawable(false);
            shapeDrawable.setShapeAppearanceModel(shapeAppearance);
        }
        if (getShapeDrawable(true) != null) {
            ShapeModelDrawable shapeDrawable2 = getShapeDrawable(true);
            shapeDrawable2.setShapeAppearanceModel(shapeAppearance);
        }
        if (getRippleShape() != null) {
            getRippleShape().setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * Padding is shifted by the change in inset, so the content keeps its place inside the new
     * insets. For example, top padding 12 with the top inset going from 4 to 10 becomes 18.
     */
    public final void updateInsets(int top, int bottom) {
        WeakHashMap viewMap = ViewRegistry.views;
        MaterialButton button = this.button;
        int paddingStart = PaddingCompat.getPaddingStart(button);
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = PaddingCompat.getPaddingEnd(button);
        int paddingBottom = this.button.getPaddingBottom();
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        // Insets are baked into the InsetDrawable, so the background is rebuilt unless
        // backgroundSet is true.
        if (!this.backgroundSet) {
            updateBackground();
        }
        PaddingCompat.setPaddingRelative(button, paddingStart, paddingTop + top - oldTop, paddingEnd, paddingBottom + bottom - oldBottom);
    }

    /**
     * Rebuilds the whole background from the current fields and replaces rippleDrawable and
     * maskDrawable. Calling it again discards the previous layers.
     */
    public final void updateBackground() {
        int surfaceColor;
        ShapeModelDrawable shapeDrawable = new ShapeModelDrawable(this.shapeAppearance);
        shapeDrawable.attachContext(button.getContext());
        DrawableTint.setTintList(shapeDrawable, this.backgroundTint);
        PorterDuff.Mode tintMode = this.tintMode;
        if (tintMode != null) {
            DrawableTint.setTintMode(shapeDrawable, tintMode);
        }
        float cornerRadius = this.cornerRadius;
        ColorStateList fillColor = this.fillColor;
        shapeDrawable.state.cornerRadius = cornerRadius;
        shapeDrawable.invalidateSelf();
        ShapeDrawableState drawableState = shapeDrawable.state;
        // The fill list is compared by reference. onStateChange runs only when a different
        // instance is assigned.
        if (drawableState.fillColor != fillColor) {
            drawableState.fillColor = fillColor;
            shapeDrawable.onStateChange(shapeDrawable.getState());
        }
        ShapeModelDrawable rippleDrawable = new ShapeModelDrawable(this.shapeAppearance);
        rippleDrawable.setTint(0);
        float cornerRadius2 = this.cornerRadius;
        if (this.useSurfaceColor) {
            surfaceColor = ThemeColors.getColor(this.button, R.attr.colorSurface);
        } else {
            // Without useSurfaceColor the surface layer is filled with color 0, which is fully
            // transparent.
            surfaceColor = 0;
        }
        rippleDrawable.state.cornerRadius = cornerRadius2;
        rippleDrawable.invalidateSelf();
        ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
        ShapeDrawableState drawableState2 = rippleDrawable.state;
        if (drawableState2.fillColor != valueOf) {
            drawableState2.fillColor = valueOf;
            rippleDrawable.onStateChange(rippleDrawable.getState());
        }
        ShapeModelDrawable rippleDrawable2 = new ShapeModelDrawable(this.shapeAppearance);
        this.maskDrawable = rippleDrawable2;
        // -1 is the color 0xFFFFFFFF, opaque white.
        DrawableTint.setTint(rippleDrawable2, -1);
        ColorStateList rippleColor = StateColors.validateRippleColor(this.rippleColor);
        // The surface layer goes at index 0, beneath the fill layer at index 1. getShapeDrawable
        // depends on this order.
        Drawable[] originDrawables = new Drawable[2];
        originDrawables[0] = rippleDrawable;
        originDrawables[1] = shapeDrawable;
        LayerDrawable drawable = new LayerDrawable(originDrawables);
        InsetDrawable insetDrawable = new InsetDrawable(drawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        MaterialButton button = this.button;
        ShapeModelDrawable shapeDrawable2 = this.maskDrawable;
        this.rippleDrawable = new RippleDrawable(rippleColor, insetDrawable, shapeDrawable2);
        button.setInternalBackground(this.rippleDrawable);
        // This must follow the assignment of rippleDrawable, because getShapeDrawable reads that
        // field. Alpha and the button's drawable state are applied to the new fill layer.
        ShapeModelDrawable shapeDrawable3 = getShapeDrawable(false);
        if (shapeDrawable3 != null) {
            shapeDrawable3.applyAlpha(this.alpha);
            shapeDrawable3.setState(button.getDrawableState());
        }
    }

    /**
     * Only touches layers that already exist, so it does nothing before updateBackground. The
     * surface layer is updated only when the fill layer is present.
     */
    public final void updateTint() {
        int surfaceColor = 0;
        ShapeModelDrawable shapeDrawable = getShapeDrawable(false);
        ShapeModelDrawable shapeDrawable2 = getShapeDrawable(true);
        if (shapeDrawable != null) {
            float cornerRadius = this.cornerRadius;
            ColorStateList fillColor = this.fillColor;
            shapeDrawable.state.cornerRadius = cornerRadius;
            shapeDrawable.invalidateSelf();
            ShapeDrawableState drawableState = shapeDrawable.state;
            if (drawableState.fillColor != fillColor) {
                drawableState.fillColor = fillColor;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (shapeDrawable2 != null) {
                float cornerRadius2 = this.cornerRadius;
                if (this.useSurfaceColor) {
                    surfaceColor = ThemeColors.getColor(this.button, R.attr.colorSurface);
                }
                shapeDrawable2.state.cornerRadius = cornerRadius2;
                shapeDrawable2.invalidateSelf();
                ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
                ShapeDrawableState drawableState2 = shapeDrawable2.state;
                if (drawableState2.fillColor != valueOf) {
                    drawableState2.fillColor = valueOf;
                    shapeDrawable2.onStateChange(shapeDrawable2.getState());
                }
            }
        }
    }
}
