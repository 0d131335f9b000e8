/*
 * Fragment-host activity that supplies the application component from AppInjector and builds one
 * activity component per activity instance.
 */
package com.privetix.xifenapp.show.activity.base;

import com.privetix.universaltemplate.show.activity.UTFragmentActivity;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.injection.AppComponent;

public class XifenFragmentActivity extends UTFragmentActivity {
    private ActivityComponent activityComponent;

    @Override
    public AppComponent getAppComponent() {
        return AppInjector.getComponent();
    }

    @Override
    public ActivityComponent getActivityComponent() {
        // Created on first use and cached, so repeated calls share one component.
        if (activityComponent == null) {
            activityComponent = AppInjector.activityComponent(this);
        }
        return activityComponent;
    }
}
