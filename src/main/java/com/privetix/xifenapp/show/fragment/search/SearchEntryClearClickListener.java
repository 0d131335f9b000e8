/*
 * Binds one SearchEntryFragment, fixed when created, to View.OnClickListener so that its
 * onClearClicked can be set on a view.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

/**
 * Forwards a click to the fragment's clear handler.
 */
final class SearchEntryClearClickListener implements View.OnClickListener {
  private final SearchEntryFragment fragment;

  private SearchEntryClearClickListener(SearchEntryFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SearchEntryFragment fragment) {
    return new SearchEntryClearClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    // The clicked view is forwarded unchanged.
    fragment.onClearClicked(view);
  }
}
