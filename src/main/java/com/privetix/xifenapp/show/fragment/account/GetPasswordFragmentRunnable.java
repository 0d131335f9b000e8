/*
 * Packages the fragment's hideKeyboard call as a Runnable, so the keyboard can be dismissed by
 * whatever code runs the task.
 */
package com.privetix.xifenapp.show.fragment.account;

final class GetPasswordFragmentRunnable implements Runnable {
  private final GetPasswordFragment fragment;

  private GetPasswordFragmentRunnable(GetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(GetPasswordFragment fragment) {
    return new GetPasswordFragmentRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.hideKeyboard();
  }
}
