package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

/**
 * Click listener that forwards every click to the fragment's onRegisterClick, passing the clicked
 * view through.
 */
final class RegisterFragmentAgreeClickListener implements View.OnClickListener {
  private final RegisterFragment fragment;

  private RegisterFragmentAgreeClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RegisterFragment fragment) {
    return new RegisterFragmentAgreeClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onAuthCodeClick(view);
  }
}
