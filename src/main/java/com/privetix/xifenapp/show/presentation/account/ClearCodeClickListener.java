/*
 * Forwards the tap, with its view, to PhoneBindPresenter.onClearCodeClicked. present installs one
 * of these on the code clear icon, and the private constructor leaves create as the only factory.
 */
package com.privetix.xifenapp.show.presentation.account;

import android.view.View;

/**
 * Clears the code field when the code clear icon is tapped.
 */
final class ClearCodeClickListener implements View.OnClickListener {
    private final PhoneBindPresenter presenter;

    private ClearCodeClickListener(PhoneBindPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(PhoneBindPresenter presenter) {
        return new ClearCodeClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        presenter.onClearCodeClicked(view);
    }
}
