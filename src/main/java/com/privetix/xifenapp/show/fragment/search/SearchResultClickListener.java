package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

/**
 * Despite the generic name, each click goes to the bound SearchResultFragment's onClearClicked,
 * with the clicked view.
 */
final class SearchResultClickListener implements View.OnClickListener {
  private final SearchResultFragment fragment;

  private SearchResultClickListener(SearchResultFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Builds a new listener per call, and the fragment is fixed for its lifetime.
   */
  public static View.OnClickListener create(SearchResultFragment fragment) {
    return new SearchResultClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onClearClicked(view);
  }
}
