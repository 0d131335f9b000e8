/*
 * Wraps a NicknamePresenter as a View.OnClickListener and passes every click, with the clicked
 * view, to its onSubmitClicked method; the private constructor leaves create as the only way to
 * build one.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import android.view.View;

final class ZonePresenterClickForwarder implements View.OnClickListener {
    private final NicknamePresenter presenter;

    private ZonePresenterClickForwarder(NicknamePresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(NicknamePresenter presenter) {
        return new ZonePresenterClickForwarder(presenter);
    }

    @Override
    public void onClick(View view) {
        this.presenter.onSubmitClicked(view);
    }
}
