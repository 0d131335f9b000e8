/*
 * Adapts a UserZonePresenter to View.OnClickListener: create wraps the presenter, and each click
 * passes the clicked view straight to onFanClick, which shows the idol-or-fan hint dialog.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import android.view.View;

/**
 * Forwards clicks on the header idol-count text to UserZonePresenter.onFanClick.
 */
final class FanHintClickListener implements View.OnClickListener {
    private final UserZonePresenter presenter;

    private FanHintClickListener(UserZonePresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(UserZonePresenter presenter) {
        return new FanHintClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        this.presenter.onFanClick(view);
    }
}
