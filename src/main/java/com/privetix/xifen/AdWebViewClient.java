package com.privetix.xifen;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Routes the banner web view's link clicks to {@link BannerAd}.
 */
class AdWebViewClient extends WebViewClient {
    final BannerAd owner;

    AdWebViewClient(BannerAd owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        owner.handleAdUrl(url);
        // Returning true stops the web view from navigating; BannerAd alone decides what the link
        // does.
        return true;
    }
}
