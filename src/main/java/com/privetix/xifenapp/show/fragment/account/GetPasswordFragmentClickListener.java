/*
 * Routes clicks to the fragment's onCommitClick, handing over the view that was clicked.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

final class GetPasswordFragmentClickListener implements View.OnClickListener {
  private final GetPasswordFragment fragment;

  private GetPasswordFragmentClickListener(GetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Creates a new listener bound to the given fragment; the constructor itself is private.
   */
  public static View.OnClickListener create(GetPasswordFragment fragment) {
    return new GetPasswordFragmentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onCommitClick(view);
  }
}
