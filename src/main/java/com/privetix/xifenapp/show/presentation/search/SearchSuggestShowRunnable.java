/*
 * Delayed task that SearchSuggestPresenter.showSuggestions queues one second ahead; when it runs,
 * it makes the presenter post a SearchKeyword event with the current keyword.
 */
package com.privetix.xifenapp.show.presentation.search;

final class SearchSuggestShowRunnable implements Runnable {
    private final SearchSuggestPresenter presenter;

    private SearchSuggestShowRunnable(SearchSuggestPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(SearchSuggestPresenter presenter) {
        return new SearchSuggestShowRunnable(presenter);
    }

    @Override
    public void run() {
        presenter.postSearchEvent();
    }
}
