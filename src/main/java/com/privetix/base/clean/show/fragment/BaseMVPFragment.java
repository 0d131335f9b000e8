/*
 * Base fragment that forwards its lifecycle to a presenter, so subclasses only have to supply the
 * presenter and the abstract init hooks. Each of start, resume, pause and destroy calls the
 * matching presenter method when getPresenter() returns non-null. It also keeps the host context,
 * the dialog service, arguments from a later intent, and helpers that add, show or hide sibling
 * fragments. The timestamp written in onPause is read back in onResume to measure how long the
 * fragment was away.
 */
package com.privetix.base.clean.show.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.base.di.BaseComponents;
import com.privetix.base.di.component.ActivityComponent;
import com.privetix.base.di.component.AppComponent;
import com.privetix.base.clean.show.component.ComponentHolder;
import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.base.tools.dialog.api.DialogService;
import com.privetix.designpattern.clean.view.MvpView;

public abstract class BaseMVPFragment<V extends MvpView, D> extends Fragment implements ComponentHolder {
    public static final long ONE_MINUTE = 60000;
    protected DialogService mDialogManager;
    protected Context context;

    protected abstract void initView();

    protected abstract void present();

    protected abstract void initData();

    public abstract Presenter<V, D> getPresenter();

    private Bundle newIntentArguments;

    /**
     * Zero means the fragment has not been paused yet; onResume leaves leaveTime untouched while
     * this is still zero.
     */
    private long pauseTime = 0;
    /**
     * Milliseconds between the last pause and the current resume, e.g. paused at 1000 and resumed
     * at 61000 gives 60000; it stays 0 until the first pause.
     */
    protected long leaveTime = 0;

    @Override
    public void onResume() {
        super.onResume();
        if (pauseTime != 0) {
            leaveTime = System.currentTimeMillis() - pauseTime;
        }
        // getPresenter() is called again for each use, so a subclass may return null here, for
        // example before it has built the presenter.
        if (this.getPresenter() != null) {
            this.getPresenter().resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != this.getPresenter()) {
            this.getPresenter().destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        if (this.getPresenter() != null) {
            this.getPresenter().pause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.getPresenter() != null) {
            this.getPresenter().start();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is set first here, and the later lifecycle callbacks fill it from
        // getActivity() only if it is still null.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.context == null) {
            this.context = getActivity();
        }
        // The dialog service is only set here, so showLoadingDialog and cancelLoadingDialog must
        // not run before onCreate.
        mDialogManager = BaseComponents.getComponent().getDialogService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.context == null) {
            this.context = getActivity();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.context == null) {
            this.context = getActivity();
        }
    }

    private boolean isOnNewIntent = false;

    /**
     * Stores the new arguments and raises a flag that the subclass reads with isOnNewIntent() and
     * clears with resetOnNewIntent().
     */
    public void onNewIntent(Bundle arguments) {
        this.newIntentArguments = arguments;
        isOnNewIntent = true;
    }

    protected Bundle getNewIntentArguments() {
        return this.newIntentArguments;
    }

    /**
     * Arguments from onNewIntent take precedence over the original fragment arguments;
     * resetOnNewIntent clears only the flag and not the stored bundle, so they keep winning
     * afterwards.
     */
    protected Bundle getArgumentsNew() {
        Bundle args = getNewIntentArguments();
        return args == null ? getArguments() : args;
    }

    protected boolean isOnNewIntent() {
        return isOnNewIntent;
    }

    protected void resetOnNewIntent() {
        isOnNewIntent = false;
    }


    public void showLoadingDialog(String msg) {
        mDialogManager.showLoading(this.context, msg);
    }

    public void cancelLoadingDialog() {
        mDialogManager.dismissLoading();
    }

    /**
     * commitAllowingStateLoss lets the transaction go ahead even after the activity has saved its
     * state, at the cost of the change being lost if that state is later restored.
     */
    protected void addFragment(int containerId, Fragment fragment) {
        getActivity()
            .getSupportFragmentManager()
            .beginTransaction()
            .add(containerId, fragment)
            .commitAllowingStateLoss();
    }

    protected void showFragment(Fragment fragment) {
        getActivity()
            .getSupportFragmentManager()
            .beginTransaction()
            .show(fragment)
            .commitAllowingStateLoss();
        // The visibility hint is set right after the commit, so code that reads getUserVisibleHint
        // sees the new value before the transaction itself has run.
        fragment.setUserVisibleHint(true);
    }

    protected void hideFragment(Fragment fragment) {
        getActivity()
            .getSupportFragmentManager()
            .beginTransaction()
            .hide(fragment)
            .commitAllowingStateLoss();
        fragment.setUserVisibleHint(false);
    }

    @Override
    public ActivityComponent getActivityComponent() {
        // Components are borrowed from the host; when the context does not implement
        // ComponentHolder, both getters return null.
        if (context instanceof ComponentHolder) {
            return ((ComponentHolder) context).getActivityComponent();
        }
        return null;
    }

    @Override
    public AppComponent getAppComponent() {
        if (context instanceof ComponentHolder) {
            return ((ComponentHolder) context).getAppComponent();
        }
        return null;
    }
}
