package com.privetix.ui.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Theme attribute helpers.
 */
public class ThemeUtils {

    /**
     * Resolves a theme attribute (for example android.R.attr.textColorTertiary) to the resource
     * id it points at, or 0 when the theme does not set it.
     */
    public static int resolveResourceId(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, references are followed to the final resource; an unset attribute
        // leaves resourceId at 0.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * Resolves a theme color attribute (for example android.R.attr.colorAccent), or gives
     * defaultColor when the theme does not set it to a color.
     */
    public static int resolveColor(Context context, int attr, int defaultColor) {
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return defaultColor;
        }
        // An inline colour carries its ARGB value in data.
        if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return typedValue.data;
        }
        // Otherwise a colour resource reference is loaded through getColor.
        return typedValue.resourceId != 0 ? context.getResources().getColor(typedValue.resourceId) : defaultColor;
    }
}
