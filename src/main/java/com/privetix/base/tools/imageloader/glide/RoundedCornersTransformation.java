/*
 * Glide bitmap transformation that redraws a bitmap with rounded corners whose radius is given in
 * dp. The output keeps the source size and ignores outWidth and outHeight, and getId ties the
 * cache key to the rounded pixel radius.
 */
package com.privetix.base.tools.imageloader.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    /**
     * Per instance, so each transformation keeps its own radius and its own cache key.
     */
    private float radiusPx = 0f;

    /**
     * Converts dp with the system display density; for example, density 2.0 and 8 dp give a 16 px
     * radius.
     */
    public RoundedCornersTransformation(Context context, int dipRadiusValue) {
        super(context);
        //按系统屏幕密度把 dp 转为像素
        radiusPx = Resources.getSystem().getDisplayMetrics().density * dipRadiusValue;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a pooled ARGB_8888 bitmap of the same size when one is available and allocates
        // only when the pool returns null.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The rounded rectangle spans the whole bitmap, so only the corner areas outside the arcs
        // are not painted with the source.
        canvas.drawRoundRect(rectF, radiusPx, radiusPx, paint);

        return result;
    }

    @Override
    public String getId() {
        // A radius of 16.0 px gives the class name followed by 16, so different radii are cached
        // separately.
        return getClass().getName() + Math.round(radiusPx);
    }
}
