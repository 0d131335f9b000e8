/*
 * Sends each click to the fragment's onProtocolClick, passing the view that was clicked.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

final class RegisterFragmentAgreementClickListener implements View.OnClickListener {
  private final RegisterFragment fragment;

  private RegisterFragmentAgreementClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns a new listener for the fragment; construction goes only through here.
   */
  public static View.OnClickListener create(RegisterFragment fragment) {
    return new RegisterFragmentAgreementClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onProtocolClick(view);
  }
}
