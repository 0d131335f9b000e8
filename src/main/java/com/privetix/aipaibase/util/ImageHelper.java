package com.privetix.aipaibase.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

/**
 * Drawable helpers: look-up by name, rounded colour backgrounds and a blurred copy of a bitmap.
 */
public class ImageHelper {

    /**
     * The id of the drawable with this name in the app's resources, 0 if there is none.
     */
    public static int getDrawableId(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        // getIdentifier returns 0 when no drawable has this name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * A rectangle filled with the colour (e.g. "#ff9900") with corners of the given radius in
     * pixels.
     */
    public static Drawable createRoundRectDrawable(String color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // parseColor accepts "#RRGGBB" or "#AARRGGBB". A malformed string throws
        // IllegalArgumentException.
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * A box-blurred copy of the bitmap (radius in pixels), or null for a missing or recycled
     * bitmap.
     */
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // radius must be at least 0, or n stays 0 and the division fails. Edges are
                // clamped, so every pixel averages (2r+1)^2 samples; radius 2 gives 25. Radius 0
                // copies the pixels.
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -radius; dx <= radius; dx++) {
                        int xx = Math.min(w - 1, Math.max(0, x + dx));
                        int p = in[yy * w + xx];
                        // >>> keeps alpha unsigned; >> would sign-extend the top byte.
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                // Integer division truncates, so averages round down.
                out[y * w + x] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        // The copy is always ARGB_8888, whatever the source's config.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }
}
