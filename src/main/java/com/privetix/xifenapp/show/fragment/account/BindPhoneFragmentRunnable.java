/*
 * Wraps the fragment's hideKeyboard call in a Runnable, so it can be passed wherever a Runnable is
 * accepted.
 */
package com.privetix.xifenapp.show.fragment.account;

final class BindPhoneFragmentRunnable implements Runnable {
  private final BindPhoneFragment fragment;

  private BindPhoneFragmentRunnable(BindPhoneFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each call returns a new wrapper holding the given fragment.
   */
  public static Runnable create(BindPhoneFragment fragment) {
    return new BindPhoneFragmentRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.hideKeyboard();
  }
}
