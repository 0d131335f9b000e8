package com.privetix.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that can be pulled at the top or the bottom of its page.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final WebView createRefreshableView(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }

    /**
     * Creates the web view; subclasses may set it up further.
     */
    protected WebView createWebView(Context context, AttributeSet attrs) {
        return new WebView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        WebView webView = getRefreshableView();
        // The content height is multiplied by the scale to get pixels. For example, 1000 at scale
        // 1.5 gives 1500. With a 600px view the bottom is reached once scrollY reaches 900.
        float exactContentHeight = (float) Math.floor(webView.getContentHeight() * webView.getScale());
        return webView.getScrollY() >= (exactContentHeight - webView.getHeight());
    }
}
