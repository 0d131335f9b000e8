/*
 * Builds the application-wide dependency graph once from the Application, hands that single
 * instance to three shared static holders, and builds a per-activity graph on top of it on
 * request. init must run before getComponent or activityComponent. Until then the stored component
 * is null, so getComponent returns null and activityComponent passes null into its builder.
 */
package com.privetix.xifenapp.di;

import android.app.Activity;
import android.app.Application;

import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.base.di.BaseComponents;
import com.privetix.base.net.request.UserAgentHelper;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.injection.AppComponent;
import com.privetix.xifenapp.injection.AppComponentImpl;
import com.privetix.xifenapp.injection.ShowComponentImpl;
import com.welretra.ioc.module.ActivityModule;
import com.welretra.ioc.module.ApplicationModule;
import com.welretra.ioc.module.PackageModule;
import com.welretra.kit.http.NetMonitorConfig;
import com.welretra.suit.network.NetworkModule;

public class AppInjector {
    /**
     * Set only by buildComponent. Calling init again replaces it with a new graph and publishes
     * the new one.
     */
    private static AppComponent component;

    public static void init(Application application) {
        buildComponent(application);
    }

    private static void buildComponent(Application application) {
        component = AppComponentImpl.builder()
                .applicationModule(new ApplicationModule(application))
                .packageModule(new PackageModule(application))
                .networkModule(new NetworkModule(UserAgentHelper.getUserAgent(application), new NetMonitorConfig() {
                    @Override
                    public boolean installUrlHandlers() {
                        return false;
                    }

                    @Override
                    public boolean hookOkHttp() {
                        return true;
                    }
                }))
                .build();

        // Publishing the same instance to all three holders lets code that reaches the graph
        // through any of them share its cached singletons.
        BaseComponents.setComponent(component);
        CommonComponents.setComponent(component);
        ActivityComponents.setComponent(component);
    }

    public static AppComponent getComponent() {
        return component;
    }

    public static ActivityComponent activityComponent(Activity activity) {
        return ShowComponentImpl.builder()
                .setAppComponent(component)
                .setBaseActivityModule(new ActivityModule(activity))
                .build();
    }
}
