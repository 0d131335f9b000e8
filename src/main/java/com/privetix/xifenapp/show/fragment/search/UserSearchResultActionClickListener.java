package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

/**
 * Despite the name, this forwards a click to the fragment's download handler.
 */
final class UserSearchResultActionClickListener implements View.OnClickListener {
  private final UserSearchResultFragment fragment;

  private UserSearchResultActionClickListener(UserSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(UserSearchResultFragment fragment) {
    return new UserSearchResultActionClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onDownloadClick(view);
  }
}
