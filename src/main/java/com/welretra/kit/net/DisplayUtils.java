/*
 * Converts dp values to pixels by multiplying by the display density and rounding. The density
 * comes from DisplayMetrics cached in a static field on first use.
 */
package com.welretra.kit.net;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtils {
  private static int cachedInt = -1;
  private static float cachedDensity = -1.0F;
  private static DisplayMetrics cachedMetrics = null;

  private static final DisplayMetrics getMetrics(Context context) {
    if(cachedMetrics == null) {
      // Metrics are read once from the first caller's application context, and all later calls
      // reuse them regardless of the context passed.
      cachedMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
    }

    return cachedMetrics;
  }

  public static final float getDensity(Context context) {
    return getMetrics(context).density;
  }

  public static int roundScale(float value, float scale) {
    // Adds 0.5 then truncates, which rounds half up for non-negative products; for example, 10dp
    // at density 2.625 gives 26.25 + 0.5 = 26.75, so 26.
    return (int)(0.5F + value * scale);
  }

  public static int dpToPx(float dp, Context context) {
    float f = getDensity(context);

    return roundScale(dp, f);
  }
}
