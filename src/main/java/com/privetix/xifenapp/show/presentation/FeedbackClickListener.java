/*
 * Forwards a click on the feedback setting item to SettingPresenter.onFeedbackClicked with the
 * clicked view; the private constructor leaves create as the only way to build one.
 */
package com.privetix.xifenapp.show.presentation;

import android.view.View;

final class FeedbackClickListener implements View.OnClickListener {
    private final SettingPresenter presenter;

    private FeedbackClickListener(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(SettingPresenter presenter) {
        return new FeedbackClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        presenter.onFeedbackClicked(view);
    }
}
