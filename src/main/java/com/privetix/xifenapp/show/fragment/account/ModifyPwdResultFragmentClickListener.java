/*
 * Relays each click to the fragment's onGoLoginClick, with the clicked view passed through.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

final class ModifyPwdResultFragmentClickListener implements View.OnClickListener {
  private final ModifyPwdResultFragment fragment;

  private ModifyPwdResultFragmentClickListener(ModifyPwdResultFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Creates a listener bound to the given fragment; the constructor is private, so this is the
   * entry point.
   */
  public static View.OnClickListener create(ModifyPwdResultFragment fragment) {
    return new ModifyPwdResultFragmentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onGoLoginClick(view);
  }
}
