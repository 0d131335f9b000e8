/*
 * Routes each click to the fragment's onCommitClick, passing the clicked view through.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

final class RegisterFragmentSubmitClickListener implements View.OnClickListener {
  private final RegisterFragment fragment;

  private RegisterFragmentSubmitClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Creates a listener bound to the fragment; the constructor is private, so this is the only
   * route.
   */
  public static View.OnClickListener create(RegisterFragment fragment) {
    return new RegisterFragmentSubmitClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onCommitClick(view);
  }
}
