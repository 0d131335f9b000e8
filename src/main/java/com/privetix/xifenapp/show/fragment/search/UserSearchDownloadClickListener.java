/*
 * Wraps one UserSearchResultFragment, fixed at creation, as a View.OnClickListener that calls its
 * onDownloadClick.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

/**
 * Forwards a click to the fragment's download handler.
 */
final class UserSearchDownloadClickListener implements View.OnClickListener {
  private final UserSearchResultFragment fragment;

  private UserSearchDownloadClickListener(UserSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The constructor is private, so this factory is the only way to get one. Each call returns a
   * new listener.
   */
  public static View.OnClickListener create(UserSearchResultFragment fragment) {
    return new UserSearchDownloadClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onDownloadClick(view);
  }
}
