/*
 * Installs the app's WebView handlers in one register() call: two URL interceptors, the share
 * dialog as page-action listener, then the domain blacklist load.
 */
package com.privetix.xifenapp.singlePart.JsInteraction;

import com.privetix.aipaibase.webViewModule.inner.helper.DomainBlacklist;
import com.privetix.aipaibase.webViewModule.interceptor.WebViewInterceptorManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JsInteractionManagerImpl implements JsInteractionManager {

    @Inject
    public JsInteractionManagerImpl() {

    }

    @Override
    public void register() {
        // Constructing each interceptor is the whole step, because the JsInteractionBase
        // constructor registers it.
        new PrivetixSchemeInteraction();//js-privetix scheme交互实现类
        new LoginUrlInteraction();
        WebViewInterceptorManager.getInstance().setPageActionListener(new WebShareDialog());
        // The blocked addresses: the cached list at once, then the server's.
        DomainBlacklist.loadBlacklist();
    }
}
