package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

/**
 * Click listener that forwards every click to the fragment's onSinaLoginClick, passing the
 * clicked view through.
 */
final class LoginFragmentSinaClickListener implements View.OnClickListener {
  /**
   * Holds a strong reference, so the fragment stays reachable for as long as the view keeps this
   * listener.
   */
  private final LoginFragment fragment;

  /**
   * Private, so instances come only from create(), which exposes just the OnClickListener type.
   */
  private LoginFragmentSinaClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(LoginFragment fragment) {
    return new LoginFragmentSinaClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onSinaLoginClick(view);
  }
}
