/*
 * Creates SearchBoxPresenter instances for Dagger. get builds a fresh presenter with the
 * no-argument constructor and then lets the MembersInjector fill its fields, so nothing injected
 * is available inside the constructor.
 */
package com.privetix.xifenapp.show.presentation.search;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SearchBoxPresenterFactory implements Factory<SearchBoxPresenter> {
    private final MembersInjector<SearchBoxPresenter> membersInjector;

    /**
     * Returns a new presenter on every call; no instance is cached here.
     */
    @Override
    public SearchBoxPresenter get() {
        return newInstance();
    }

    public SearchBoxPresenterFactory(MembersInjector<SearchBoxPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public SearchBoxPresenter newInstance() {
        SearchBoxPresenter instance = new SearchBoxPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SearchBoxPresenter> create(MembersInjector<SearchBoxPresenter> membersInjector) {
        return new SearchBoxPresenterFactory(membersInjector);
    }
}
