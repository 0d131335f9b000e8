/*
 * Forwards editor actions from the search TextView to SearchBoxPresenter.onSearchAction, whose
 * boolean tells the TextView whether the action was consumed.
 */
package com.privetix.xifenapp.show.presentation.search;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchBoxEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchBoxPresenter presenter;

    private SearchBoxEditorActionListener(SearchBoxPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Built in SearchBoxPresenter.present and set on the view there.
     */
    public static TextView.OnEditorActionListener create(SearchBoxPresenter presenter) {
        return new SearchBoxEditorActionListener(presenter);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return presenter.onSearchAction(textView, i, keyEvent);
    }
}
