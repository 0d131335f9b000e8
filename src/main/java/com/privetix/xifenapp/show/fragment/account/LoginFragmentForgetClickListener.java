/*
 * Delegates every click to the fragment's onForgetPasswordClick, passing the clicked view.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

final class LoginFragmentForgetClickListener implements View.OnClickListener {
  private final LoginFragment fragment;

  private LoginFragmentForgetClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Builds a new listener for the fragment; there is no other way to create one.
   */
  public static View.OnClickListener create(LoginFragment fragment) {
    return new LoginFragmentForgetClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onForgetPasswordClick(view);
  }
}
