/*
 * Wraps a PasswordPresenter so the submit button sends each click to onSaveClick, which validates
 * the form and saves the new password only if every check passes.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import android.view.View;

final class SavePasswordClickListener implements View.OnClickListener {
    private final PasswordPresenter presenter;

    private SavePasswordClickListener(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(PasswordPresenter presenter) {
        return new SavePasswordClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        this.presenter.onSaveClick(view);
    }
}
