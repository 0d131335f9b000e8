/*
 * Base activity for screens driven by an MVP presenter. It forwards resume, pause and destroy to
 * whatever getPresenter returns, each time after the superclass has handled the event. It also
 * supplies injection components the same way as the other base activities.
 */
package com.privetix.xifenapp.show.activity.base;

import com.privetix.designpattern.clean.presenter.MvpPresenter;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.universaltemplate.show.activity.base.UTBaseActivity;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.injection.AppComponent;

public abstract class XifenPresenterActivity<V extends MvpView> extends UTBaseActivity {
    private ActivityComponent activityComponent;

    @Override
    public void onResume() {
        super.onResume();

        // A null presenter is allowed; the lifecycle call is then skipped.
        if (getPresenter() != null)
            getPresenter().resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getPresenter() != null)
            getPresenter().destroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getPresenter() != null)
            getPresenter().pause();
    }

    @Override
    public AppComponent getAppComponent() {
        return AppInjector.getComponent();
    }

    @Override
    public ActivityComponent getActivityComponent() {
        // Created once and cached for this activity instance.
        if (activityComponent == null)
            activityComponent = AppInjector.activityComponent(this);

        return activityComponent;
    }

    /**
     * Setup hooks every subclass must implement.
     */
    protected abstract void initView();
    protected abstract void initListener();
    protected abstract void initData();

    /**
     * May return null; each lifecycle method above checks for that first.
     */
    public abstract MvpPresenter<V> getPresenter();
}
