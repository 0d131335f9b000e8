/*
 * Binds one SearchEntryFragment, set when created, to View.OnClickListener so that clicks call its
 * onRecommendClicked.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

/**
 * Forwards a click to the fragment's recommend handler.
 */
final class SearchEntryRecommendClickListener implements View.OnClickListener {
  private final SearchEntryFragment fragment;

  private SearchEntryRecommendClickListener(SearchEntryFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SearchEntryFragment fragment) {
    return new SearchEntryRecommendClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    // The view that was clicked is passed along unchanged, with no checks made here.
    fragment.onRecommendClicked(view);
  }
}
