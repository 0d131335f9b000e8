/*
 * Click listener that hands each click, with its view, to the fragment's onRetryClick; the private
 * constructor leaves create as the only way to build one.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

final class UserSearchRetryClickListener implements View.OnClickListener {
  private final UserSearchResultFragment fragment;

  private UserSearchRetryClickListener(UserSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(UserSearchResultFragment fragment) {
    return new UserSearchRetryClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onRetryClick(view);
  }
}
