package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

/**
 * Click listener that forwards every click to the fragment's clearPhone, passing the clicked view
 * through.
 */
final class RegisterFragmentGetCodeClickListener implements View.OnClickListener {
  private final RegisterFragment fragment;

  private RegisterFragmentGetCodeClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RegisterFragment fragment) {
    return new RegisterFragmentGetCodeClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.clearPhone(view);
  }
}
