package com.privetix.universaltemplate.show.activity.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.base.clean.show.component.ComponentHolder;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.injection.TemplateActivityComponent;
import com.privetix.universaltemplate.injection.TemplateAppComponent;
import com.welretra.kit.helper.ThreadUtils;

/**
 * Base of the template activities: an AppCompat activity that hands out the app component and an
 * activity component (the template defaults unless a subclass gives its own), and sets up the
 * layout's toolbar as the support action bar on request. Each one stands on the app's activity
 * stack while it lives, where the video navigator looks for an open screen.
 */
public abstract class UTBaseActivity extends AppCompatActivity implements ComponentHolder<TemplateAppComponent, TemplateActivityComponent> {

    protected Toolbar toolbar;
    /**
     * The view that holds the toolbar (its parent), coloured by subclasses as the bar background.
     */
    protected View toolbarContainer;
    /**
     * Height of the action bar in dp.
     */
    protected int oldActionBarHeight;

    private TemplateActivityComponent activityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().getActivityStack().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        getAppComponent().getActivityStack().popActivity(this);
        super.onDestroy();
    }

    @Override
    public TemplateAppComponent getAppComponent() {
        return ActivityComponents.getComponent();
    }

    @Override
    public TemplateActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = ActivityComponents.createActivityComponent(this);
        }
        return activityComponent;
    }

    /**
     * Call after setContentView: makes the layout's R.id.toolbar the support action bar.
     */
    protected void initActionBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        // The screens give their title as the action bar's custom view, which shows in place of the app's name.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE);
        toolbarContainer = toolbar.getParent() instanceof View ? (View) toolbar.getParent() : toolbar;
        float density = getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        int heightPx = params != null ? params.height : 0;
        if (heightPx <= 0) {
            TypedValue value = new TypedValue();
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                heightPx = TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
            }
        }
        oldActionBarHeight = Math.round(heightPx / density);
    }

    /**
     * Runs the runnable on the main thread after the given delay in ms.
     */
    protected void setTimeout(Runnable runnable, long timeout) {
        ThreadUtils.postOnMain(runnable, timeout);
    }
}
