/*
 * Passes each click straight to the fragment's clearPassword, together with the view that received
 * it.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

final class LoginFragmentClearPasswordClickListener implements View.OnClickListener {
  private final LoginFragment fragment;

  private LoginFragmentClearPasswordClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns a fresh listener tied to the given fragment; the constructor is private.
   */
  public static View.OnClickListener create(LoginFragment fragment) {
    return new LoginFragmentClearPasswordClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.clearPassword(view);
  }
}
