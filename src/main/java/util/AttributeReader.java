package util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Typeface;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TypefaceUtils;

/** Attribute helpers of app.font.TextAppearance; hands on to Material's public helpers. */
public final class AttributeReader {
    private AttributeReader() {
    }

    /** The colour list at index, also when it is a colour-state-list resource; null when absent. */
    public static ColorStateList readColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }

    /** The typeface made heavier by the system's font weight adjustment, or null when none. */
    public static Typeface adjustTypeface(Configuration configuration, Typeface typeface) {
        return TypefaceUtils.maybeCopyWithFontWeightAdjustment(configuration, typeface);
    }
}
