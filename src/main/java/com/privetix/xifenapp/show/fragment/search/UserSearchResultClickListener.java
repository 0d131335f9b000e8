package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

/**
 * Forwards a click to the user-result fragment's retry handler.
 */
final class UserSearchResultClickListener implements View.OnClickListener {
  private final UserSearchResultFragment fragment;

  private UserSearchResultClickListener(UserSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(UserSearchResultFragment fragment) {
    return new UserSearchResultClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onRetryClick(view);
  }
}
