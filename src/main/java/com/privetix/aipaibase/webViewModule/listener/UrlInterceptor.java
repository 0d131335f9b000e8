/*
 * Returns true to stop the web view from loading the URL itself.
 */
package com.privetix.aipaibase.webViewModule.listener;

import android.webkit.WebView;

public interface UrlInterceptor {
	boolean shouldOverrideUrlLoading(WebView webView, String url);
}
