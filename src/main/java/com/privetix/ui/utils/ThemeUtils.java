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
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.resourceId;
    }
}
