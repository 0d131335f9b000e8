/*
 * Injects a RecentSearchFragment's dependencies. The base injector first fills the fields
 * inherited from BaseSearchFragment, then the presenter field gets a SearchHistoryPresenter from
 * the provider. Both collaborators are set once in the constructor and reused for every
 * injectMembers call.
 */
package com.privetix.xifenapp.show.fragment.search;

import javax.inject.Provider;

import com.privetix.xifenapp.show.presentation.search.SearchHistoryPresenter;
import com.privetix.xifenapp.show.view.search.SearchHistoryView;

public final class RecentSearchFragmentMembersInjector implements dagger.MembersInjector<RecentSearchFragment> {
  private final dagger.MembersInjector<BaseSearchFragment<SearchHistoryView, Object>>
      baseInjector;
  private final Provider<SearchHistoryPresenter> presenterProvider;

  public RecentSearchFragmentMembersInjector(
      dagger.MembersInjector<BaseSearchFragment<SearchHistoryView, Object>> baseInjector,
      Provider<SearchHistoryPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled. With them off, a null dependency is
    // stored here and only fails once injectMembers uses it.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RecentSearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // This runs after the base step, and it calls get() once per injection.
    instance.presenter = presenterProvider.get();
  }

  public static dagger.MembersInjector<RecentSearchFragment> create(
      dagger.MembersInjector<BaseSearchFragment<SearchHistoryView, Object>> baseInjector,
      Provider<SearchHistoryPresenter> presenterProvider) {
    return new RecentSearchFragmentMembersInjector(baseInjector, presenterProvider);
  }

}
