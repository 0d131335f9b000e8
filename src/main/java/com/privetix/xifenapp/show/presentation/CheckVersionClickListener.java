/*
 * Forwards a click on the check-version setting item, with the clicked view, to
 * SettingPresenter.showCheckVersion; because the constructor is private, instances come only from
 * create.
 */
package com.privetix.xifenapp.show.presentation;

import android.view.View;

final class CheckVersionClickListener implements View.OnClickListener {
    private final SettingPresenter presenter;

    private CheckVersionClickListener(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(SettingPresenter presenter) {
        return new CheckVersionClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        presenter.showCheckVersion(view);
    }
}
