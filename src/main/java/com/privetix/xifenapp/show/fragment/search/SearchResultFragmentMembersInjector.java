/*
 * Injects a SearchResultFragment by first running the BaseSearchFragment injector on it, then
 * assigning presenter a SearchSuggestPresenter from the provider. Both collaborators are captured
 * in the constructor and used unchanged by every injectMembers call.
 */
package com.privetix.xifenapp.show.fragment.search;

import javax.inject.Provider;

import com.privetix.xifenapp.show.presentation.search.SearchSuggestPresenter;
import com.privetix.xifenapp.show.view.search.SearchKeywordView;

public final class SearchResultFragmentMembersInjector implements dagger.MembersInjector<SearchResultFragment> {
  private final dagger.MembersInjector<BaseSearchFragment<SearchKeywordView, Object>>
      baseInjector;
  private final Provider<SearchSuggestPresenter> presenterProvider;

  public SearchResultFragmentMembersInjector(
      dagger.MembersInjector<BaseSearchFragment<SearchKeywordView, Object>> baseInjector,
      Provider<SearchSuggestPresenter> presenterProvider) {
    // Assertions are off unless enabled at runtime, so a null here is normally stored silently. It
    // causes a failure only when injectMembers runs.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SearchResultFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory that returns the interface type and does the same work as the constructor.
   */
  public static dagger.MembersInjector<SearchResultFragment> create(
      dagger.MembersInjector<BaseSearchFragment<SearchKeywordView, Object>> baseInjector,
      Provider<SearchSuggestPresenter> presenterProvider) {
    return new SearchResultFragmentMembersInjector(baseInjector, presenterProvider);
  }

}
