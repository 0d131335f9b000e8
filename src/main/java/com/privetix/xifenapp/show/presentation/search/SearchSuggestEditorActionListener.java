/*
 * Routes editor actions from the search field to SearchSuggestPresenter.onSearchAction; the
 * returned boolean reports whether the action was consumed.
 */
package com.privetix.xifenapp.show.presentation.search;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchSuggestEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchSuggestPresenter presenter;

    private SearchSuggestEditorActionListener(SearchSuggestPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Created in the presenter's bindInput and set on the view.
     */
    public static TextView.OnEditorActionListener create(SearchSuggestPresenter presenter) {
        return new SearchSuggestEditorActionListener(presenter);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return presenter.onSearchAction(textView, i, keyEvent);
    }
}
