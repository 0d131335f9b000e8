package com.privetix.xifenapp.show.activity.base;

import com.privetix.universaltemplate.show.activity.base.UTBaseActivity;
import com.privetix.xifenapp.b.XifenDI;
import com.privetix.xifenapp.injection.component.ActivityComponent;
import com.privetix.xifenapp.injection.component.AppComponent;

/**
 * Base activity that hands out the app-wide component and a per-activity component for injection.
 */
public class XifenBaseActivity extends UTBaseActivity {
    private ActivityComponent activityComponent;

    @Override
    public AppComponent getAppComponent() {
        return XifenDI.getComponent();
    }

    @Override
    public ActivityComponent getActivityComponent() {
        // Built on first request and then reused, so every caller in this activity shares one
        // component.
        if (activityComponent == null) {
            activityComponent = XifenDI.activityComponent(this);
        }
        return activityComponent;
    }
}
