/*
 * Forwards the tap, with its view, to PhoneBindPresenter.onClearPhoneClicked. present installs one
 * of these on the phone clear icon, and the private constructor leaves create as the only factory.
 */
package com.privetix.xifenapp.show.presentation.account;

import android.view.View;

/**
 * Clears the phone field when the phone clear icon is tapped.
 */
final class ClearPhoneClickListener implements View.OnClickListener {
    private final PhoneBindPresenter presenter;

    private ClearPhoneClickListener(PhoneBindPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(PhoneBindPresenter presenter) {
        return new ClearPhoneClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        presenter.onClearPhoneClicked(view);
    }
}
