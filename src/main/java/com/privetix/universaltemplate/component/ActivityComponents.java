/*
 * Keeps the app-level injection component in a static field and builds per-activity components
 * from it. setComponent must run before getComponent or createActivityComponent, because both read
 * that field. Setting the component also schedules DelayedInit to run on the main thread.
 */
package com.privetix.universaltemplate.component;

import android.app.Activity;

import com.privetix.universaltemplate.injection.DaggerTemplateActivityComponent;
import com.privetix.universaltemplate.injection.TemplateActivityComponent;
import com.privetix.universaltemplate.injection.TemplateAppComponent;
import com.welretra.ioc.module.ActivityModule;
import com.welretra.kit.helper.ThreadUtils;

public class ActivityComponents {

    private static TemplateAppComponent component;

    public static TemplateAppComponent getComponent() {
        return component;
    }

    public static void setComponent(TemplateAppComponent component) {
        ActivityComponents.component = component;
        initDelayed();
    }

    public static TemplateActivityComponent createActivityComponent(Activity activity) {
        return DaggerTemplateActivityComponent.builder()
                .setAppComponent(component)
                .setBaseActivityModule(new ActivityModule(activity))
                .build();
    }

    private static void initDelayed() {
        // DelayedInit is posted with a delay of 100 rather than run inline, so setComponent
        // returns first.
        ThreadUtils.postOnMain(DelayedInit.getInstance(), 100);
    }

}
