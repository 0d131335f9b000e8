package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

/**
 * Click listener that forwards every click to the fragment's onAuthCodeClick, passing the clicked
 * view through.
 */
final class RegisterFragmentAuthCodeClickListener implements View.OnClickListener {
  /**
   * Holds a strong reference, so the fragment stays reachable for as long as the view keeps this
   * listener.
   */
  private final RegisterFragment fragment;

  /**
   * Private, so instances come only from create(), which exposes just the OnClickListener type.
   */
  private RegisterFragmentAuthCodeClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RegisterFragment fragment) {
    return new RegisterFragmentAuthCodeClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onAuthCodeClick(view);
  }
}
