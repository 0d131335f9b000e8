/*
 * Adapts a UserZonePresenter to View.OnClickListener; each click goes to onIdolClick, which shows
 * the same idol-or-fan hint dialog as onFanClick but passes a different source code.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import android.view.View;

/**
 * Forwards clicks on the header fan-count text to UserZonePresenter.onIdolClick.
 */
final class IdolHintClickListener implements View.OnClickListener {
    private final UserZonePresenter presenter;

    private IdolHintClickListener(UserZonePresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(UserZonePresenter presenter) {
        return new IdolHintClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        this.presenter.onIdolClick(view);
    }
}
