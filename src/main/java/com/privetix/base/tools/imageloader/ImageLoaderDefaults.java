/*
 * Shared drawable resource ids for the loading, error and empty states; all three refer to the
 * same shape drawable.
 */
package com.privetix.base.tools.imageloader;

import com.privetix.base.R;

public class ImageLoaderDefaults {
    public static final int defaultLoadingRes = R.drawable.shape_global_default_loading_image;
    public static final int defaultErrorRes = R.drawable.shape_global_default_loading_image;
    public static final int defaultEmptyRes = R.drawable.shape_global_default_loading_image;
}
