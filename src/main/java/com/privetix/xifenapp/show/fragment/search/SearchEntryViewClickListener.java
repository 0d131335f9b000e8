package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

/**
 * Despite the name, this forwards a click to the fragment's recommend handler.
 */
final class SearchEntryViewClickListener implements View.OnClickListener {
  private final SearchEntryFragment fragment;

  private SearchEntryViewClickListener(SearchEntryFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SearchEntryFragment fragment) {
    return new SearchEntryViewClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onRecommendClicked(view);
  }
}
