/*
 * Forwards each click to the fragment's onWeixinLoginClick, passing the clicked view along.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

final class LoginFragmentWeixinClickListener implements View.OnClickListener {
  private final LoginFragment fragment;

  private LoginFragmentWeixinClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Builds a new listener; the private constructor leaves no other route.
   */
  public static View.OnClickListener create(LoginFragment fragment) {
    return new LoginFragmentWeixinClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onWeixinLoginClick(view);
  }
}
