/*
 * Wraps a UserZonePresenter so the zone's chat button sends each click, with its view, to
 * onChatClick, which shows the chat hint dialog.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import android.view.View;

final class ZoneChatClickListener implements View.OnClickListener {
    private final UserZonePresenter presenter;

    private ZoneChatClickListener(UserZonePresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(UserZonePresenter presenter) {
        return new ZoneChatClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        this.presenter.onChatClick(view);
    }
}
