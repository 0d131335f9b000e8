/*
 * Supplies SearchRecommendPresenter to Dagger, constructing a new one per get call and then
 * injecting its members. The constructor already measures the screen for the row count. It uses
 * the component context rather than anything injected, so that step works before injection.
 */
package com.privetix.xifenapp.show.presentation.search;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SearchRecommendPresenterFactory implements Factory<SearchRecommendPresenter> {
    private final MembersInjector<SearchRecommendPresenter> membersInjector;

    @Override
    public SearchRecommendPresenter get() {
        return newInstance();
    }

    public SearchRecommendPresenterFactory(MembersInjector<SearchRecommendPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public SearchRecommendPresenter newInstance() {
        SearchRecommendPresenter instance = new SearchRecommendPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SearchRecommendPresenter> create(MembersInjector<SearchRecommendPresenter> membersInjector) {
        return new SearchRecommendPresenterFactory(membersInjector);
    }
}
