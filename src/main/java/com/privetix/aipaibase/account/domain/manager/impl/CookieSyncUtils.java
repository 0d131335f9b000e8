/*
 * Copies cookies held in the HTTP client's cookie type into the platform WebView cookie store, and
 * can clear either the WebView store or the native HTTP client's cookies. The three static methods
 * share no state of their own; each works only through process-wide singletons.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.privetix.base.log.Logger;
import com.privetix.base.net.request.RequestHelper;

import java.util.List;

import okhttp3.Cookie;

public class CookieSyncUtils {

    /**
     * Nothing happens for an empty list, and a null list throws. Every cookie is set against the
     * same host URL string passed in, whatever domain the cookie itself carries.
     */
    public static void syncCookies(Context context, String host, List<Cookie> cookies) {
        if (!cookies.isEmpty()) {
            Logger.log(cookies.size() + " cookies");
            // CookieSyncManager.getInstance() at the end of this block throws if createInstance
            // has not been called first, so this call must stay ahead of the sync.
            CookieSyncManager.createInstance(context);
            android.webkit.CookieManager manager = android.webkit.CookieManager.getInstance();
            manager.setAcceptCookie(true);

            for (Cookie cookie : cookies) {
                // Builds a Set-Cookie style string from the cookie's parts; for example, name
                // "sid", value "a1" and path "/" give "sid=a1; expires=...; path=/; domain=...".
                String cookieSet = cookie.name() + "=" + cookie.value() + "; expires=" + cookie.expiresAt()
                        + "; path=" + cookie.path() + "; domain=" + cookie.domain();
                manager.setCookie(host, cookieSet);
            }
            CookieSyncManager.getInstance().sync();
        }

    }

    public static void clearWebViewCookies(Context context) {
        CookieSyncManager.createInstance(context);
        Logger.log("CookieSyncUtils.clearWebViewCookies()");
        CookieManager.getInstance().removeAllCookie();
    }

    public static void clearNativeHttpCookies() {
        Logger.log("CookieSyncUtils.clearNativeHttpCookies()");
        RequestHelper.clearCookies();
    }


}
