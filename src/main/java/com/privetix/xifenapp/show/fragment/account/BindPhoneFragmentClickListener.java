/*
 * Adapts a click on any view it is set on into a call to the fragment's onCommitClick, passing the
 * clicked view through unchanged.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

final class BindPhoneFragmentClickListener implements View.OnClickListener {
  private final BindPhoneFragment fragment;

  private BindPhoneFragmentClickListener(BindPhoneFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each call builds a new listener bound to the given fragment; the private constructor leaves
   * this as the only way in.
   */
  public static View.OnClickListener create(BindPhoneFragment fragment) {
    return new BindPhoneFragmentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onCommitClick(view);
  }
}
