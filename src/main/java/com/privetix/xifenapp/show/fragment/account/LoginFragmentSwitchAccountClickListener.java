package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

/**
 * Click listener that forwards every click to the fragment's onSwitchToPasswordLogin, passing the
 * clicked view through.
 */
final class LoginFragmentSwitchAccountClickListener implements View.OnClickListener {
  private final LoginFragment fragment;

  private LoginFragmentSwitchAccountClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(LoginFragment fragment) {
    return new LoginFragmentSwitchAccountClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onSinaLoginClick(view);
  }
}
