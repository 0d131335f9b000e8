/*
 * Holds per-request image options as mutable fields; each setter stores its argument and returns
 * this, so calls chain as new DisplayOptionsImpl().setStubResId(a).setErrorResId(b). The resource
 * ids start from ImageLoaderDefaults while the drawable fields start null, so until a setter runs
 * only the default resource ids are filled.
 */
package com.privetix.base.tools.imageloader.common;

import android.graphics.drawable.Drawable;

import com.privetix.base.tools.imageloader.ImageLoaderDefaults;
import com.privetix.base.tools.imageloader.api.DisplayOptions;

public class DisplayOptionsImpl implements DisplayOptions {
    /**
     * Each default id is copied from ImageLoaderDefaults when the instance is constructed, so
     * changing those defaults later does not alter options already created.
     */
    private int stubResId = ImageLoaderDefaults.defaultLoadingRes;      //默认显示的图片
    private int emptyResId = ImageLoaderDefaults.defaultEmptyRes;      //为空时显示的图片
    private int errorResId = ImageLoaderDefaults.defaultErrorRes;    //加载错误时显示的图片
    /**
     * Null until the matching setter runs; a drawable and a resource id can both be set, and this
     * class does not choose between them.
     */
    private Drawable stubDrawable;
    private Drawable emptyDrawable;
    private Drawable errorDrawable;

    private int overrideWidth; //请求的宽度

    private int overrideHeight; //请求的高度

    private ImageShapeType shapeType;

    private int fadeDuration; //渐入效果

    /**
     * 是否保存图片到内存
     */
    private boolean cacheInMemory = true;

    /**
     * 是否保存图片到disk
     */
    private boolean cacheOnDisk = true;

    /**
     * Replaces the default loading resource id; returning this lets the next setter be called on
     * the result.
     */
    @Override
    public DisplayOptions setStubResId(int resId) {
        this.stubResId = resId;
        return this;
    }

    @Override
    public DisplayOptions setStubDrawable(Drawable b) {
        this.stubDrawable = b;
        return this;
    }

    @Override
    public DisplayOptions setErrorResId(int resId) {
        errorResId = resId;
        return this;
    }

    @Override
    public DisplayOptions setErrorDrawable(Drawable b) {
        this.errorDrawable = b;
        return this;
    }

    @Override
    public DisplayOptions setEmptyResId(int resId) {
        emptyResId = resId;
        return this;
    }

    @Override
    public DisplayOptions setEmptyDrawable(Drawable b) {
        this.emptyDrawable = b;
        return this;
    }

    @Override
    public int getStubResId() {
        return stubResId;
    }

    @Override
    public Drawable getStubDrawable() {
        return stubDrawable;
    }

    @Override
    public int getErrorResId() {
        return errorResId;
    }

    @Override
    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    @Override
    public int getEmptyResId() {
        return emptyResId;
    }

    @Override
    public Drawable getEmptyDrawable() {
        return emptyDrawable;
    }
    /**
     * The override width, override height and fade duration read as 0 and the shape as null, because
     * nothing in this class ever assigns them.
     */
    @Override
    public int getOverrideWidth() {
        return overrideWidth;
    }

    @Override
    public int getOverrideHeight() {
        return overrideHeight;
    }

    @Override
    public ImageShapeType getShapeType() {
        return shapeType;
    }

    @Override
    public int getFadeDuration() {
        return fadeDuration;
    }
}
