package com.privetix.ui.pulltorefresh;

import android.graphics.drawable.Drawable;

/**
 * The labels and image that a pull-to-refresh header or footer shows.
 */
public interface ILoadingLayout {

    /**
     * Label shown while the view is pulled but not yet far enough to refresh.
     */
    void setPullLabel(CharSequence pullLabel);

    /**
     * Label shown while the refresh is running.
     */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /**
     * Label shown once releasing the pull would start a refresh.
     */
    void setReleaseLabel(CharSequence releaseLabel);

    /**
     * Image shown beside the label; null shows none.
     */
    void setLoadingDrawable(Drawable drawable);
}
