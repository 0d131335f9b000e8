/*
 * Delayed task that makes SearchSuggestPresenter post a SearchKeyword event with the keyword
 * current when it runs; scheduleKeywordEvent queues it one second ahead.
 */
package com.privetix.xifenapp.show.presentation.search;

final class SearchSuggestHideRunnable implements Runnable {
    private final SearchSuggestPresenter presenter;

    private SearchSuggestHideRunnable(SearchSuggestPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(SearchSuggestPresenter presenter) {
        return new SearchSuggestHideRunnable(presenter);
    }

    @Override
    public void run() {
        presenter.postKeywordEvent();
    }
}
