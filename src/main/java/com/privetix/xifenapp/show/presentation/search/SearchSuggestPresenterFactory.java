/*
 * Supplies SearchSuggestPresenter to Dagger. Each get call constructs a new presenter, which
 * registers with the Bus in its constructor, and only then injects its members, so that
 * registration happens before any injected field is set.
 */
package com.privetix.xifenapp.show.presentation.search;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SearchSuggestPresenterFactory implements Factory<SearchSuggestPresenter> {
    private final MembersInjector<SearchSuggestPresenter> membersInjector;

    @Override
    public SearchSuggestPresenter get() {
        return newInstance();
    }

    public SearchSuggestPresenterFactory(MembersInjector<SearchSuggestPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    /**
     * No instance is reused; every call yields a separately registered presenter.
     */
    public SearchSuggestPresenter newInstance() {
        SearchSuggestPresenter instance = new SearchSuggestPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SearchSuggestPresenter> create(MembersInjector<SearchSuggestPresenter> membersInjector) {
        return new SearchSuggestPresenterFactory(membersInjector);
    }
}
