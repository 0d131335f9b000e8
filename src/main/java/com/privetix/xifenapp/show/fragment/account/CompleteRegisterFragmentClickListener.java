/*
 * Turns a click on the bound view into a call to the fragment's onOkClick, with that view as the
 * argument.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.view.View;

final class CompleteRegisterFragmentClickListener implements View.OnClickListener {
  private final CompleteRegisterFragment fragment;

  private CompleteRegisterFragmentClickListener(CompleteRegisterFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The private constructor makes this factory the only way to obtain a listener.
   */
  public static View.OnClickListener create(CompleteRegisterFragment fragment) {
    return new CompleteRegisterFragmentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onOkClick(view);
  }
}
