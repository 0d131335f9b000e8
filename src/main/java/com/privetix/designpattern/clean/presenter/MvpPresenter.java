package com.privetix.designpattern.clean.presenter;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * A presenter bound to one view, following its host's lifecycle.
 */
public interface MvpPresenter<V extends MvpView> {

    void setView(V view);

    void resume();

    void pause();

    void destroy();
}
