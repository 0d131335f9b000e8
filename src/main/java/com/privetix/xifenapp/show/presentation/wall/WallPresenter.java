/*
 * Minimal MvpPresenter that only stores the view passed to setView, cast to CreditsBaseView, so
 * any other view type throws ClassCastException. resume, pause and destroy do nothing, and nothing
 * reads the stored view.
 */
package com.privetix.xifenapp.show.presentation.wall;

import com.privetix.designpattern.clean.presenter.MvpPresenter;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.xifenapp.show.view.credits.CreditsBaseView;

import javax.inject.Inject;

public class WallPresenter implements MvpPresenter {

    private CreditsBaseView view;

    @Inject
    public WallPresenter() {
    }

    @Override
    public void setView(MvpView view) {
        this.view = (CreditsBaseView) view;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
