package com.privetix.base.tools.imageloader.api;

import android.graphics.drawable.Drawable;

import com.privetix.base.tools.imageloader.common.ImageShapeType;

/**
 * 图片加载参数
 */
public interface DisplayOptions {
    /**
     * 默认显示的图片资源
     */
    int getStubResId();

    /**
     * Returns this so that setters can be chained; the same holds for every setter below.
     */
    DisplayOptions setStubResId(int resId);

    /**
     * 设置显示的图片
     */
    DisplayOptions setStubDrawable(Drawable b);

    /**
     * 图片加载错误显示的图片
     */
    DisplayOptions setErrorResId(int resId);

    /**
     * 图片加载错误显示的图片
     */
    DisplayOptions setErrorDrawable(Drawable b);

    /**
     * 设置图片为null时显示的图片
     */
    DisplayOptions setEmptyResId(int resId);

    DisplayOptions setEmptyDrawable(Drawable b);

    int getErrorResId();

    Drawable getErrorDrawable();

    int getEmptyResId();

    Drawable getStubDrawable();

    Drawable getEmptyDrawable();

    /**
     * The override width and the override height are plain ints with no unit fixed here.
     */
    int getOverrideWidth();
    int getOverrideHeight();
    ImageShapeType getShapeType();
    /**
     * The fade duration is a plain int with no unit fixed here.
     */
    int getFadeDuration();

}
