/*
 * A presenter with no fields of its own and an empty present(), so presenting it makes no calls on
 * its BaseView.
 */
package com.privetix.xifenapp.show.presentation.account;

import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.xifenapp.show.view.BaseView;

import javax.inject.Inject;

public class PlaceholderPresenter extends BasePresenter<BaseView, Object> {

    @Inject
    public PlaceholderPresenter() {

    }

    @Override
    public void present() {

    }
}
