/*
 * Builds each base-layer dependency once, eagerly, and stores it in a map keyed by an AppComponent
 * method name. A JDK dynamic proxy then answers every call on the component by looking that name
 * up, so arguments are ignored and repeated calls return the same instance.
 */
package com.privetix.testsupport;

import android.app.Application;
import android.content.Context;

import com.privetix.base.clean.cache.gson.SharedPrefsCache;
import com.privetix.base.di.BaseComponents;
import com.privetix.base.di.component.AppComponent;
import com.privetix.base.di.module.BaseModule;
import com.privetix.base.net.request.UserAgentHelper;
import com.privetix.base.tools.activitystack.impl.ActivityStackManager_Factory;
import com.privetix.base.tools.dialog.impl.PrivetixCommonDialogManager_Factory;
import com.privetix.base.tools.imageloader.glide.GlideImageLoader_Factory;
import com.welretra.kit.http.NetMonitorConfig;
import com.welretra.suit.network.NetworkModule;
import com.welretra.suit.network.NetworkModule_ProvideHttpClientFactory;
import com.welretra.suit.ui.UiModule;
import com.welretra.suit.ui.UiModule_ProvideUiHelperFactory;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * The base layer's part of the app graph, built from the same modules and factories that the app
 * component uses, published through BaseComponents, for tests of the base layer alone.
 */
public final class BaseGraph {

    public static AppComponent publish(Application app) {
        BaseModule baseModule = new BaseModule();
        // The user agent comes from the application itself. This module is used only to produce
        // the HTTP client below.
        NetworkModule networkModule = new NetworkModule(UserAgentHelper.getUserAgent(app), new NetMonitorConfig() {
            @Override
            public boolean installUrlHandlers() {
                return false;
            }

            @Override
            public boolean hookOkHttp() {
                return true;
            }
        });
        // Keys must match AppComponent method names exactly. A name missing from the map makes the
        // proxy return null for that call.
        Map<String, Object> parts = new HashMap<>();
        // The one Application object answers all three context getters.
        parts.put("getContext", app);
        parts.put("getPackageContext", app);
        parts.put("getApplication", app);
        parts.put("getHttpClient", NetworkModule_ProvideHttpClientFactory.create(networkModule, () -> app).get());
        parts.put("getUiHelper", UiModule_ProvideUiHelperFactory.create(new UiModule()).get());
        parts.put("getImageDisplayer", baseModule.provideImageDisplayer(GlideImageLoader_Factory.create(() -> app).get()));
        parts.put("getActivityStack", baseModule.provideActivityStack(ActivityStackManager_Factory.create().get()));
        parts.put("getDialogService", baseModule.provideDialogService(PrivetixCommonDialogManager_Factory.create().get()));
        // Two separate private preference files keep app-level and account-level cache entries in
        // different key spaces.
        parts.put("getAppCache", new SharedPrefsCache(app.getSharedPreferences("rx_sf_app", Context.MODE_PRIVATE)));
        parts.put("getAccountCache", new SharedPrefsCache(app.getSharedPreferences("rx_sf_account", Context.MODE_PRIVATE)));
        // Because lookup is by name only, overloaded methods that share a name get the same
        // object.
        AppComponent component = (AppComponent) Proxy.newProxyInstance(AppComponent.class.getClassLoader(),
                new Class<?>[]{AppComponent.class}, (proxy, method, args) -> parts.get(method.getName()));
        // The component is published before it is returned, so base-layer code that reads
        // BaseComponents during the test gets this graph.
        BaseComponents.setComponent(component);
        return component;
    }
}
