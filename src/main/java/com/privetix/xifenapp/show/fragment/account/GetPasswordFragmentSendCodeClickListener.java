/*
 * Sends clicks to the fragment's onAuthCodeClick, passing the clicked view along.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

final class GetPasswordFragmentSendCodeClickListener implements View.OnClickListener {
  private final GetPasswordFragment fragment;

  private GetPasswordFragmentSendCodeClickListener(GetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each call returns a separate listener holding its own reference to the fragment.
   */
  public static View.OnClickListener create(GetPasswordFragment fragment) {
    return new GetPasswordFragmentSendCodeClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onAuthCodeClick(view);
  }
}
