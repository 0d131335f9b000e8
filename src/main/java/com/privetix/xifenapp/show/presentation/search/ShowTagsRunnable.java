/*
 * Main-thread task posted by SearchRecommendPresenter.updateTags that calls showTags, so the tag
 * view is changed on the UI thread.
 */
package com.privetix.xifenapp.show.presentation.search;

final class ShowTagsRunnable implements Runnable {
    private final SearchRecommendPresenter presenter;

    private ShowTagsRunnable(SearchRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(SearchRecommendPresenter presenter) {
        return new ShowTagsRunnable(presenter);
    }

    @Override
    public void run() {
        presenter.showTags();
    }
}
