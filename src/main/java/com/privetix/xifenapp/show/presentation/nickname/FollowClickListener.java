/*
 * Wraps a UserZonePresenter so the zone's follow button hands every click, with its view, to
 * onFollowClick, which follows or asks to unfollow depending on the cached fan state.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {
    private final UserZonePresenter presenter;

    private FollowClickListener(UserZonePresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(UserZonePresenter presenter) {
        return new FollowClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        this.presenter.onFollowClick(view);
    }
}
