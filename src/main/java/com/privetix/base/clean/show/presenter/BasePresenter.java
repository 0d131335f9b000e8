/*
 * Base presenter that keeps the view, the arguments and the host fragment, and maps the lifecycle
 * calls start, resume, pause and destroy onto overridable hooks. It measures how long the screen
 * was away between pause and resume, and it tracks cancelable requests so that destroy cancels
 * them all. It also offers delayed tasks and a loading dialog through the dialog service taken
 * from BaseComponents at construction.
 */
package com.privetix.base.clean.show.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.privetix.base.clean.callback.Cancelable;
import com.privetix.base.di.BaseComponents;
import com.privetix.base.tools.dialog.api.DialogService;
import com.privetix.designpattern.clean.view.MvpView;
import com.welretra.kit.helper.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

abstract public class BasePresenter<V extends MvpView, D> implements Presenter<V, D> {

    public static final long ONE_MINUTE = 60000;
    public V mView;

    protected Fragment hostFragment;
    /**
     * Stays zero until the first pause, which lets resume tell a first resume from a return.
     */
    private long pauseTime = 0;
    protected long leaveTime = 0;// 离开的时间
    protected D arguments;
    protected List<Cancelable> cancelableList = new ArrayList<>();
    protected DialogService mDialogManager;
    public BasePresenter() {
        mDialogManager = BaseComponents.getComponent().getDialogService();

    }

    @Override
    public void setHostFragment(Fragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    public void start() {
        onStart();
    }

    @Override
    public void resume() {
        if (pauseTime != 0) {
            // Example: a pause at 10,000 ms and a resume at 70,000 ms give a leaveTime of 60,000,
            // equal to ONE_MINUTE. On the first resume, leaveTime stays 0.
            leaveTime = System.currentTimeMillis() - pauseTime;
        }
        onResume();
    }

    @Override
    public void pause() {
        pauseTime = System.currentTimeMillis();
        onPause();
    }

    @Override
    public void destroy() {
        onDestroy();
    }

    protected void onStart(){}

    protected void onResume(){}

    protected void onPause() {}

    /**
     * Subclasses that override onDestroy must call super, or registered requests are not
     * cancelled.
     */
    protected void onDestroy() {
        cancelAllFetch();
    }

    protected void cancelAllFetch() {
        for (Cancelable cancelable : cancelableList) {
            cancelable.cancel();
        }
        // The list is cleared after the loop rather than inside it, so it is never modified during
        // iteration.
        cancelableList.clear();
    }

    protected void cancelFetch(Cancelable cancelable) {
        if (cancelable != null) {
            cancelable.cancel();
            // The request is cancelled even if it was never added, and removing an item that was
            // not registered does nothing.
            removeCancelable(cancelable);
        }
    }

    protected void addCancelable(Cancelable cancelable) {
        cancelableList.add(cancelable);
    }

    protected void removeCancelable(Cancelable cancelable) {
        if (cancelableList.contains(cancelable)) {
            cancelableList.remove(cancelable);
        }
    }

    @Override
    public void setView(V view) {
        mView = view;
    }

    public V getView(){
        return mView;
    }

    @Override
    abstract public void present();

    public D getArguments() {
        return arguments;
    }

    @Override
    public void setArguments(D arguments) {
        this.arguments = arguments;
    }


    protected void setTimeout(Runnable runnable, long timeout) {
        // The two-argument form defaults to the main thread.
        setTimeout(runnable, timeout, true);
    }

    protected void setTimeout(Runnable runnable, long timeout, boolean isInMainThread) {
        if (isInMainThread) {
            ThreadUtils.postOnMain(runnable, timeout);
        } else {
            ThreadUtils.executeDelayed(runnable, timeout);
        }
    }


    public void showLoadingDialog(Context context, String msg) {
        mDialogManager.showLoading(context, msg);
    }

    public void cancelLoadingDialog() {
        mDialogManager.dismissLoading();
    }

}
