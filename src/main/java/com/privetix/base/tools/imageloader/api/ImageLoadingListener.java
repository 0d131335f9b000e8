/*
 * Callbacks for one load: a start notice, then the bitmap on success or a failure reason.
 */
package com.privetix.base.tools.imageloader.api;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadingListener {
    void onLoadingStarted(String uri, View view);

    void onLoadingComplete(String uri, View view, Bitmap obj);

    void onLoadingFailed(String uri, View view, String failReason);
}
