package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

/**
 * Clicks on the view this is attached to call the bound SearchResultFragment's onRetryClicked, not
 * a footer-specific method.
 */
final class SearchResultFooterClickListener implements View.OnClickListener {
  private final SearchResultFragment fragment;

  private SearchResultFooterClickListener(SearchResultFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The private constructor makes this the sole factory, and each call gives a fresh listener.
   */
  public static View.OnClickListener create(SearchResultFragment fragment) {
    return new SearchResultFooterClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onRetryClicked(view);
  }
}
