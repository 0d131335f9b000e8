/*
 * Supplies SearchHistoryPresenter to Dagger by constructing it with the no-argument constructor
 * and then injecting its members. Each get call yields a separate, fully injected presenter whose
 * injected fields are still unset while its constructor runs.
 */
package com.privetix.xifenapp.show.presentation.search;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SearchHistoryPresenterFactory implements Factory<SearchHistoryPresenter> {
    private final MembersInjector<SearchHistoryPresenter> membersInjector;

    @Override
    public SearchHistoryPresenter get() {
        return newInstance();
    }

    public SearchHistoryPresenterFactory(MembersInjector<SearchHistoryPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public SearchHistoryPresenter newInstance() {
        SearchHistoryPresenter instance = new SearchHistoryPresenter();
        // Injection happens only after construction has finished.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SearchHistoryPresenter> create(MembersInjector<SearchHistoryPresenter> membersInjector) {
        return new SearchHistoryPresenterFactory(membersInjector);
    }
}
