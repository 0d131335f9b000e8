/*
 * Supplies a SearchEntryFragment's injected state. It delegates the inherited BaseSearchFragment
 * fields to the base injector, then sets presenter to a SearchBoxPresenter from the provider. The
 * constructor stores both collaborators, and every injectMembers call reuses them.
 */
package com.privetix.xifenapp.show.fragment.search;

import javax.inject.Provider;

import com.privetix.xifenapp.show.presentation.search.SearchBoxPresenter;
import com.privetix.xifenapp.show.view.search.SearchInputActionView;

public final class SearchEntryFragmentMembersInjector implements dagger.MembersInjector<SearchEntryFragment> {
  private final dagger.MembersInjector<BaseSearchFragment<SearchInputActionView, Object>>
      baseInjector;
  private final Provider<SearchBoxPresenter> presenterProvider;

  public SearchEntryFragmentMembersInjector(
      dagger.MembersInjector<BaseSearchFragment<SearchInputActionView, Object>> baseInjector,
      Provider<SearchBoxPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SearchEntryFragment instance) {
    // A null target is rejected at once with a NullPointerException, before either dependency is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // This is assigned after the base injection, with one provider get() per call. Whether that
    // yields a shared or a new presenter depends on the provider.
    instance.presenter = presenterProvider.get();
  }

  public static dagger.MembersInjector<SearchEntryFragment> create(
      dagger.MembersInjector<BaseSearchFragment<SearchInputActionView, Object>> baseInjector,
      Provider<SearchBoxPresenter> presenterProvider) {
    return new SearchEntryFragmentMembersInjector(baseInjector, presenterProvider);
  }

}
