/*
 * Hands every click on its view, along with the clicked view, to one RecentSearchFragment's
 * onClearClicked method.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

final class RecentSearchClickListener2 implements View.OnClickListener {
  private final RecentSearchFragment fragment;

  private RecentSearchClickListener2(RecentSearchFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each call builds a new listener bound to the given fragment. The constructor is private, so
   * this is the only way in.
   */
  public static View.OnClickListener create(RecentSearchFragment fragment) {
    return new RecentSearchClickListener2(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onClearClicked(view);
  }
}
