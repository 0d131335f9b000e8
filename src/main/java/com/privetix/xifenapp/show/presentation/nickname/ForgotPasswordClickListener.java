/*
 * Wraps a PasswordPresenter so the forgot-password text sends each click to onForgotClick, which
 * asks the app's activity navigator to start the search activity from the presenter's activity.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import android.view.View;

final class ForgotPasswordClickListener implements View.OnClickListener {
    private final PasswordPresenter presenter;

    private ForgotPasswordClickListener(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(PasswordPresenter presenter) {
        return new ForgotPasswordClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        this.presenter.onForgotClick(view);
    }
}
