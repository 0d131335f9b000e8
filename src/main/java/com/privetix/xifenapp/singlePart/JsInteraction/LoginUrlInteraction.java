/*
 * Catches WebView navigation to a fixed mobile login page address and starts the activity
 * navigator's screen instead of letting that page load.
 */
package com.privetix.xifenapp.singlePart.JsInteraction;

import android.text.TextUtils;
import android.webkit.WebView;

import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.xifenapp.di.AppInjector;

/**
 * 登录页面实现
 */

public class LoginUrlInteraction extends JsInteractionBase {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean isHandle = false;
        // Scheme URLs are skipped here so that PrivetixSchemeInteraction handles them. True is
        // returned only for the login prefix, and any other URL gets false, leaving it unhandled
        // here.
        if (!TextUtils.isEmpty(url) && !isVwUrl(url)) {
            //登录页
            if (url.startsWith("http://m.site.example/mobile/login.php")) {
                AppInjector.getComponent().getActivityNavigator().startActivity(ActivityComponents.getComponent().getContext());
                isHandle = true;
            }
        }
        return isHandle;
    }
}
