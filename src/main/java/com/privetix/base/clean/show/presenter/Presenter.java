/*
 * Presenter contract that adds arguments, a host fragment, and start and present calls to the base
 * MVP presenter.
 */
package com.privetix.base.clean.show.presenter;

import android.support.v4.app.Fragment;

import com.privetix.designpattern.clean.presenter.MvpPresenter;
import com.privetix.designpattern.clean.view.MvpView;

public interface Presenter<V extends MvpView, D> extends MvpPresenter<V> {

    void setArguments(D arguments);

    void setHostFragment(Fragment hostFragment);

    void start();

    void present();
}
