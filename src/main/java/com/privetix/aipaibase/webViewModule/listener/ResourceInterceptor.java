/*
 * Lets a web view request be answered locally; a null return lets it load normally.
 */
package com.privetix.aipaibase.webViewModule.listener;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface ResourceInterceptor {
	WebResourceResponse shouldInterceptRequest(WebView webView, String url);
}
