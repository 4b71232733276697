/*
 * Static helpers that derive ripple colors from a base ColorStateList. Shared state arrays drive
 * the lookups. getStateColor resolves one state and doubles its alpha. buildRippleColorList
 * assembles selected, focused and fallback entries from those lookups. validateRippleColor passes
 * a list through or substitutes transparent, and on older APIs it warns when a transparent default
 * would end ripple animations.
 */
package app.ui.colorstate;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public abstract class StateColors {

    public static final String TAG = StateColors.class.getSimpleName();

    public static final int[] STATE_ENABLED_PRESSED =
            new int[] {
                    android.R.attr.state_enabled, android.R.attr.state_pressed
            };
    public static final int[] STATE_PRESSED =
            new int[] {
                    android.R.attr.state_pressed,
            };
    public static final int[] STATE_FOCUSED =
            new int[] {
                    android.R.attr.state_focused,
            };
    public static final int[] STATE_SELECTED =
            new int[] {
                    android.R.attr.state_selected
            };
    public static final int[] STATE_SELECTED_PRESSED =
            new int[] {
                    android.R.attr.state_selected, android.R.attr.state_pressed
            };

    /**
     * The result is true only when state_enabled and at least one of focused, pressed or hovered
     * are present, in any order. An empty array gives false.
     */
    public static boolean isEnabledAndActive(int[] stateSet) {
        boolean enabled = false;
        boolean active = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                active = true;
            }
        }
        return enabled && active;
    }

    public static int getStateColor(
            ColorStateList colorStateList, int[] states) {
        // A null list leaves color 0, whose alpha is 0 and stays 0 after doubling.
        int color = 0;
        if (colorStateList != null) {
            // Unmatched states fall back to the default color. For example, alpha 0x40 becomes
            // 0x80, while 0x90 doubles to 0x120 and is capped at 0xFF.
            color = colorStateList.getColorForState(states, colorStateList.getDefaultColor());
        }

        // Doubles the color's alpha, capped at fully opaque.
        return ColorUtils.setAlphaComponent(
                color, Math.min(2 * Color.alpha(color), 0xFF));
    }

    public static ColorStateList buildRippleColorList(ColorStateList colorStateList) {
        // A ColorStateList uses the first spec that matches, so selected wins over focused.
        // StateSet.NOTHING matches any state as the final fallback, and it takes the pressed
        // color.
        return new ColorStateList(
                new int[][] {STATE_SELECTED, STATE_FOCUSED, StateSet.NOTHING},
                new int[] {
                        getStateColor(colorStateList, STATE_SELECTED_PRESSED),
                        getStateColor(colorStateList, STATE_FOCUSED),
                        getStateColor(colorStateList, STATE_PRESSED)
                });
    }
    public static ColorStateList validateRippleColor(ColorStateList rippleColor) {

        if (rippleColor != null) {
            // O_MR1 is API 27. The warning fires only when the default color is fully transparent
            // but the enabled-pressed color is not.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
                    && Color.alpha(rippleColor.getDefaultColor()) == 0
                    && Color.alpha(rippleColor.getColorForState(STATE_ENABLED_PRESSED, 0)) != 0) {
                Log.w(
                        TAG,
                        "Use a non-transparent color for the default color as it will be used to finish"
                                + " ripple animations.");
            }
            return rippleColor;
        }
        // A null input becomes a single fully transparent color, so callers never receive null.
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
