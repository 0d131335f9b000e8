/*
 * Declares the image-display contract: displayImage binds a URI to a view, loadImage hands the
 * result to an ImageLoadingListener, and the default display and load methods only forward to
 * them.
 */
package com.privetix.base.tools.imageloader.api;

import android.view.View;

public interface ImageDisplayer {
    void displayImage(String uri, View imageView, DisplayOptions DisplayOptions);

    void loadImage(String uri, DisplayOptions DisplayOptions, ImageLoadingListener listener);

    void cancelDisplayTask(String uri,View imageView);

    /**
     * Passes null options, leaving the choice of defaults to displayImage.
     */
    default void display(String uri, View imageView) {
        displayImage(uri, imageView, null);
    }

    default void display(String uri, View imageView, DisplayOptions displayOptions) {
        displayImage(uri, imageView, displayOptions);
    }

    default void load(String uri, DisplayOptions displayOptions, ImageLoadingListener listener) {
        loadImage(uri, displayOptions, listener);
    }
}
