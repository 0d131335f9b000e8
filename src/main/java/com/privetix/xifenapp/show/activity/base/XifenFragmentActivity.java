package com.privetix.xifenapp.show.activity.base;

import com.privetix.universaltemplate.show.activity.UTFragmentActivity;
import com.privetix.xifenapp.b.XifenDI;
import com.privetix.xifenapp.injection.component.ActivityComponent;
import com.privetix.xifenapp.injection.component.AppComponent;

/**
 * Fragment-hosting activity with the same component wiring as XifenBaseActivity.
 */
public class XifenFragmentActivity extends UTFragmentActivity {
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
