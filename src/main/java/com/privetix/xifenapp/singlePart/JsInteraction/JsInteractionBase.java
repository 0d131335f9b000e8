/*
 * Base for WebView URL interceptors: each subclass adds itself to WebViewInterceptorManager when
 * constructed, and isVwUrl tells the privetix-vw scheme apart from other URLs.
 */
package com.privetix.xifenapp.singlePart.JsInteraction;

import android.text.TextUtils;

import com.privetix.aipaibase.webViewModule.interceptor.WebViewInterceptorManager;
import com.privetix.aipaibase.webViewModule.listener.UrlInterceptor;

public abstract class JsInteractionBase implements UrlInterceptor {
    public JsInteractionBase() {
        WebViewInterceptorManager.getInstance().addUrlInterceptor(this);
    }

    protected boolean isVwUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("privetix-vw");
    }
}
