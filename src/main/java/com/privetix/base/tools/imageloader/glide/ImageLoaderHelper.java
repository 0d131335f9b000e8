/*
 * Translates DisplayOptions into Glide request settings and builds the bitmap targets used by
 * GlideImageLoader. applyOptions runs the size, placeholder and transformation steps on a builder,
 * and each step skips silently on null input. createBitmapTarget returns a SimpleTarget that
 * reports start, success and failure to an optional listener and, on success, puts the bitmap into
 * the optional view.
 */
package com.privetix.base.tools.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.privetix.base.tools.imageloader.api.DisplayOptions;
import com.privetix.base.tools.imageloader.api.ImageLoadingListener;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

public class ImageLoaderHelper {
    /**
     * For each state, a positive resource id wins over a drawable. For example, stub id 0 with a
     * non-null stub drawable uses the drawable, and if neither is set, Glide's default is kept.
     */
    private static void applyPlaceholders(GenericRequestBuilder builder, DisplayOptions options) {
        if (options != null && builder != null) {
            if (options.getStubResId() > 0) {
                builder.placeholder(options.getStubResId());
            } else if (options.getStubDrawable() != null) {
                builder.placeholder(options.getStubDrawable());
            }

            if (options.getEmptyResId() > 0) {
                // Glide shows the fallback when the requested model is null, and the empty state
                // maps onto it.
                builder.fallback(options.getEmptyResId());
            } else if (options.getEmptyDrawable() != null) {
                builder.fallback(options.getEmptyDrawable());
            }

            if (options.getErrorResId() > 0) {
                builder.error(options.getErrorResId());
            } else if (options.getErrorDrawable() != null) {
                builder.error(options.getErrorDrawable());
            }
        }
    }

    private static void applySize(GenericRequestBuilder builder, DisplayOptions options) {
        if (builder != null && options != null) {
            // Both dimensions must be positive; a 300x0 override is ignored entirely rather than
            // applied to one side.
            if (options.getOverrideHeight() > 0 && options.getOverrideWidth() > 0) {
                builder.override(options.getOverrideWidth(), options.getOverrideHeight());
            }
        }
    }

    private static void applyTransformation(Context context, GenericRequestBuilder builder, DisplayOptions options) {
        if (builder != null && options != null) {
            if (options.getShapeType() == null)
                return;
            // FADE_ID passes the fade duration to animate, ROUNDED passes the same value as the
            // corner radius in dp, and other shape types add nothing.
            switch (options.getShapeType()) {
                case FADE_ID:
                    builder.animate(options.getFadeDuration());
                    break;
                case ROUNDED:
                    builder.transform(new BitmapTransformation[]{new RoundedCornersTransformation(context, options.getFadeDuration())});
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置DisplayOptions中相关内容到glide
     */
    public static void applyOptions(Context context, GenericRequestBuilder builder, DisplayOptions options) {
        if (options != null && builder != null) {
            applySize(builder, options);
            applyPlaceholders(builder, options);
            applyTransformation(context, builder, options);
        }
    }

    /**
     * 创建把图片显示到 view 并回调 listener 的 Target
     */
    public static Target<Bitmap> createBitmapTarget(final String loadingUrl, DisplayOptions options, final View view, final ImageLoadingListener listener) {
        // Integer.MIN_VALUE is kept as the size when options give no positive value.
        int width = Integer.MIN_VALUE;
        // Only positive override values replace MIN_VALUE; options of 200 wide and 0 high give a
        // target of 200 by MIN_VALUE.
        int height = Integer.MIN_VALUE;
        if (options != null) {
            if (options.getOverrideWidth() > 0) width = options.getOverrideWidth();
            if (options.getOverrideHeight() > 0) height = options.getOverrideHeight();
        }
        return new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap afterTransformBitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // A null or recycled bitmap cannot be drawn, so it is reported as a failure and
                // the view is left unchanged.
                if (afterTransformBitmap == null || afterTransformBitmap.isRecycled()) {
                    if (listener != null)
                        listener.onLoadingFailed(loadingUrl, view, "bitmap is useless");
                    return;
                }
                // The listener is told before the view is updated, so it gets the bitmap even when
                // view is null, as in loadImage.
                if (listener != null) listener.onLoadingComplete(loadingUrl, view, afterTransformBitmap);
                if (view == null) return;
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageBitmap(afterTransformBitmap);
                } else {
                    // Other views show the bitmap as their background, wrapped with the view's own
                    // resources.
                    BitmapDrawable drawable = new BitmapDrawable(view.getResources(), afterTransformBitmap);
                    // setBackground exists only from API 16; older devices need
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        view.setBackground(drawable);
                    } else {
                        view.setBackgroundDrawable(drawable);
                    }
                }
            }


            /**
             * 加载失败
             */
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (listener != null) {
                    // The exception and error drawable are dropped; the listener only gets a fixed
                    // reason string.
                    listener.onLoadingFailed(loadingUrl, view, "onLoadFailed");
                }

            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (listener != null) {
                    listener.onLoadingStarted(loadingUrl, view);
                }
            }
        };
    }
}
