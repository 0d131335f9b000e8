/*
 * Forwards a click on the logout button to SettingPresenter.onLogoutClicked with the clicked view;
 * the private constructor leaves create as the only way to build one.
 */
package com.privetix.xifenapp.show.presentation;

import android.view.View;

final class LogoutClickListener implements View.OnClickListener {
    private final SettingPresenter presenter;

    private LogoutClickListener(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(SettingPresenter presenter) {
        return new LogoutClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        presenter.onLogoutClicked(view);
    }
}
