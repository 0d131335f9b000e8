/*
 * Builds image-loader display options in which one image, given as a resource id or a Drawable, is
 * used for the error, empty and stub states alike. Each factory returns a new DisplayOptionsImpl,
 * so changing one result does not affect another.
 */
package com.privetix.aipaibase.video.history;

import android.graphics.drawable.Drawable;

import com.privetix.aipaibase.R;
import com.privetix.base.tools.imageloader.common.DisplayOptionsImpl;

public class DisplayOptions {

    public static final int defaultAvatar = R.drawable.global_avatar_default;
    public static final int defaultUserIcon = R.drawable.icon_user_icon_common;
    /**
     * Several placeholder constants point at the same shape resource.
     */
    public static final int placeholderLightGray = R.drawable.shape_fff5f5f5;
    public static final int placeholderLightGrayAlt = R.drawable.shape_fff5f5f5;
    public static final int placeholderDark = R.drawable.shape_ff444444;
    public static final int placeholderLightGrayThird = R.drawable.shape_fff5f5f5;
    public static final int placeholderLightGrayFourth = R.drawable.shape_fff5f5f5;

    /**
     * Shows the default avatar for every state; errorOptions uses the dark placeholder instead.
     */
    public static com.privetix.base.tools.imageloader.api.DisplayOptions defaultOptions() {
        DisplayOptionsImpl o = new DisplayOptionsImpl();
        applyResource(o, defaultAvatar);
        return o;
    }


    public static com.privetix.base.tools.imageloader.api.DisplayOptions errorOptions() {
        DisplayOptionsImpl o = new DisplayOptionsImpl();
        applyResource(o, placeholderDark);
        return o;
    }

    public static com.privetix.base.tools.imageloader.api.DisplayOptions optionsFor(int resId) {
        DisplayOptionsImpl o = new DisplayOptionsImpl();
        applyResource(o, resId);
        return o;
    }

    public static com.privetix.base.tools.imageloader.api.DisplayOptions optionsFor(Drawable d) {
        DisplayOptionsImpl o = new DisplayOptionsImpl();
        applyDrawable(o, d);
        return o;
    }

    /**
     * The setters are chained, so each must return the options object; a null options argument is
     * ignored.
     */
    private static void applyDrawable(com.privetix.base.tools.imageloader.api.DisplayOptions options, Drawable d) {
        if (options == null) return;
        options.setErrorDrawable(d)
                .setEmptyDrawable(d)
                .setStubDrawable(d);
    }

    private static void applyResource(com.privetix.base.tools.imageloader.api.DisplayOptions options, int resId) {
        if (options == null) return;
        options.setErrorResId(resId)
                .setEmptyResId(resId)
                .setStubResId(resId);
    }
}
