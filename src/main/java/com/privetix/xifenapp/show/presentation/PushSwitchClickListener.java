/*
 * Forwards a click on the push switch to SettingPresenter.onPushSwitchChanged, together with the
 * SharedPreferences captured at creation. This way the presenter writes the push flag to the same
 * preferences instance that present read it from.
 */
package com.privetix.xifenapp.show.presentation;

import android.content.SharedPreferences;
import android.view.View;

final class PushSwitchClickListener implements View.OnClickListener {
    private final SettingPresenter presenter;
    private final SharedPreferences preferences;

    private PushSwitchClickListener(SettingPresenter presenter, SharedPreferences preferences) {
        this.presenter = presenter;
        this.preferences = preferences;
    }

    public static View.OnClickListener create(SettingPresenter presenter, SharedPreferences preferences) {
        return new PushSwitchClickListener(presenter, preferences);
    }

    @Override
    public void onClick(View view) {
        presenter.onPushSwitchChanged(preferences, view);
    }
}
