/*
 * Delegates each click to the fragment's onLoginClick and passes the clicked view through.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

final class LoginFragmentLoginClickListener implements View.OnClickListener {
  private final LoginFragment fragment;

  private LoginFragmentLoginClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The only way to create the listener, since its constructor is private.
   */
  public static View.OnClickListener create(LoginFragment fragment) {
    return new LoginFragmentLoginClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onLoginClick(view);
  }
}
