/*
 * Wraps one SearchEntryFragment, fixed at creation, as a View.OnClickListener whose clicks reach
 * its onRecentClicked.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

/**
 * Forwards a click to the fragment's recent handler.
 */
final class SearchEntryRecentClickListener implements View.OnClickListener {
  private final SearchEntryFragment fragment;

  private SearchEntryRecentClickListener(SearchEntryFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each call returns a new listener, and the constructor is private, so this is the only way to
   * build one.
   */
  public static View.OnClickListener create(SearchEntryFragment fragment) {
    return new SearchEntryRecentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onRecentClicked(view);
  }
}
