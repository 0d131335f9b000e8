/*
 * Forwards every click to the fragment's clearAuthCode, handing over the clicked view.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

final class RegisterFragmentClearCodeClickListener implements View.OnClickListener {
  private final RegisterFragment fragment;

  private RegisterFragmentClearCodeClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each call yields a new listener bound to the given fragment.
   */
  public static View.OnClickListener create(RegisterFragment fragment) {
    return new RegisterFragmentClearCodeClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.clearAuthCode(view);
  }
}
