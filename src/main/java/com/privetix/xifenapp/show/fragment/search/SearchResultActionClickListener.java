/*
 * Sends every click on its view to one SearchResultFragment's onSearchClicked, passing the clicked
 * view.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

final class SearchResultActionClickListener implements View.OnClickListener {
  private final SearchResultFragment fragment;

  private SearchResultActionClickListener(SearchResultFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The only way to get an instance, since the constructor is private. A new listener is built on
   * each call.
   */
  public static View.OnClickListener create(SearchResultFragment fragment) {
    return new SearchResultActionClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onSearchClicked(view);
  }
}
