/*
 * Base activity that supplies injection components: the application component comes from
 * AppInjector, while the activity component is built for this activity and reused.
 */
package com.privetix.xifenapp.show.activity.base;

import com.privetix.universaltemplate.show.activity.base.UTBaseActivity;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.injection.AppComponent;

public class XifenBaseActivity extends UTBaseActivity {
    private ActivityComponent activityComponent;

    @Override
    public AppComponent getAppComponent() {
        return AppInjector.getComponent();
    }

    @Override
    public ActivityComponent getActivityComponent() {
        // Built lazily on first request, so later calls return the same instance.
        if (activityComponent == null) {
            activityComponent = AppInjector.activityComponent(this);
        }
        return activityComponent;
    }
}
