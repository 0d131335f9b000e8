package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

/**
 * Forwards a click to the fragment's recent handler; the name does not say which.
 */
final class SearchEntryClickListener implements View.OnClickListener {
  private final SearchEntryFragment fragment;

  private SearchEntryClickListener(SearchEntryFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SearchEntryFragment fragment) {
    return new SearchEntryClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onRecentClicked(view);
  }
}
