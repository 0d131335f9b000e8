/*
 * Hands each click on its view, with the view as argument, to one SearchEntryFragment's
 * onSearchClicked.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

final class SearchEntryActionClickListener implements View.OnClickListener {
  private final SearchEntryFragment fragment;

  private SearchEntryActionClickListener(SearchEntryFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The private constructor makes this factory the sole way to build one, and every call returns a
   * new instance.
   */
  public static View.OnClickListener create(SearchEntryFragment fragment) {
    return new SearchEntryActionClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onSearchClicked(view);
  }
}
