package com.privetix.xifen;

import android.webkit.WebView;

class UrlLoadRunnable implements Runnable {
    final BannerAd owner;

    final String url;

    final WebView webView;

    UrlLoadRunnable(final BannerAd bannerAd, final String url,
            final WebView webView) {
        owner = bannerAd;
        this.url = url;
        this.webView = webView;
    }

    @Override
    public void run() {
        if (StringUtils.isEmpty(url)) {
            webView
                    .loadDataWithBaseURL("", "<html></html>", "text/html",
                            "utf-8", "");
        } else {
            webView.loadUrl(url);
        }
    }
}
