/*
 * Fills a RecommendSearchFragment in two passes. The BaseSearchFragment injector handles the
 * inherited fields first, then presenter is assigned a SearchRecommendPresenter taken from the
 * provider. The injector and provider are fixed at construction and shared by all injectMembers
 * calls.
 */
package com.privetix.xifenapp.show.fragment.search;

import javax.inject.Provider;

import com.privetix.xifenapp.show.presentation.search.SearchRecommendPresenter;
import com.privetix.xifenapp.show.view.search.SearchHotView;

public final class RecommendSearchFragmentMembersInjector implements dagger.MembersInjector<RecommendSearchFragment> {
  private final dagger.MembersInjector<BaseSearchFragment<SearchHotView, Object>>
      baseInjector;
  private final Provider<SearchRecommendPresenter> presenterProvider;

  public RecommendSearchFragmentMembersInjector(
      dagger.MembersInjector<BaseSearchFragment<SearchHotView, Object>> baseInjector,
      Provider<SearchRecommendPresenter> presenterProvider) {
    // These checks run only when assertions are enabled at runtime. Without them, a null argument
    // is accepted here and surfaces as an exception at injection time.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RecommendSearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // One provider call is made per injection.
    instance.presenter = presenterProvider.get();
  }

  public static dagger.MembersInjector<RecommendSearchFragment> create(
      dagger.MembersInjector<BaseSearchFragment<SearchHotView, Object>> baseInjector,
      Provider<SearchRecommendPresenter> presenterProvider) {
    return new RecommendSearchFragmentMembersInjector(baseInjector, presenterProvider);
  }

}
