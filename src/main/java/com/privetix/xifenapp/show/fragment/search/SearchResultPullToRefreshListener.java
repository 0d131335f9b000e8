/*
 * Adapts the pull-to-refresh widget's refresh callback to one SearchResultFragment. Each onRefresh
 * call is passed, together with the widget that fired it, to the fragment's onRefresh.
 */
package com.privetix.xifenapp.show.fragment.search;

import com.privetix.ui.pulltorefresh.PullToRefreshBase;

final class SearchResultPullToRefreshListener implements PullToRefreshBase.OnRefreshListener {
  private final SearchResultFragment fragment;

  private SearchResultPullToRefreshListener(SearchResultFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns a new listener per call, and the constructor is private.
   */
  public static PullToRefreshBase.OnRefreshListener create(SearchResultFragment fragment) {
    return new SearchResultPullToRefreshListener(fragment);
  }

  @Override
  public void onRefresh(PullToRefreshBase refreshView) {
    fragment.onRefresh(refreshView);
  }
}
