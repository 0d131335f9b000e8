/*
 * Hands every click to the fragment's clearAccount, with the clicked view as the argument.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

final class LoginFragmentClearAccountClickListener implements View.OnClickListener {
  private final LoginFragment fragment;

  private LoginFragmentClearAccountClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Static factory; with the constructor private, this is the only entry point.
   */
  public static View.OnClickListener create(LoginFragment fragment) {
    return new LoginFragmentClearAccountClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.clearAccount(view);
  }
}
