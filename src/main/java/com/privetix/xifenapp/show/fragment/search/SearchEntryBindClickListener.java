package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

/**
 * Despite the name, this forwards a click to the fragment's clear handler.
 */
final class SearchEntryBindClickListener implements View.OnClickListener {
  private final SearchEntryFragment fragment;

  private SearchEntryBindClickListener(SearchEntryFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SearchEntryFragment fragment) {
    return new SearchEntryBindClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onClearClicked(view);
  }
}
