/*
 * Delegates each click to the fragment's clearPhone, passing the view that received it.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

final class RegisterFragmentClearPhoneClickListener implements View.OnClickListener {
  private final RegisterFragment fragment;

  private RegisterFragmentClearPhoneClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Builds a fresh listener; the private constructor allows no other way.
   */
  public static View.OnClickListener create(RegisterFragment fragment) {
    return new RegisterFragmentClearPhoneClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.clearPhone(view);
  }
}
