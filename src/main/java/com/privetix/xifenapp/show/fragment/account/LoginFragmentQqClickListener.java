/*
 * Forwards each click to the fragment's onQqLoginClick, with the clicked view as argument.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

final class LoginFragmentQqClickListener implements View.OnClickListener {
  private final LoginFragment fragment;

  private LoginFragmentQqClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns a new listener bound to the given fragment.
   */
  public static View.OnClickListener create(LoginFragment fragment) {
    return new LoginFragmentQqClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onQqLoginClick(view);
  }
}
