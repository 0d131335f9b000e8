/*
 * Turns the fragment's hideKeyboard call into a Runnable that any task runner can execute.
 */
package com.privetix.xifenapp.show.fragment.account;

final class LoginFragmentRunnable implements Runnable {
  private final LoginFragment fragment;

  private LoginFragmentRunnable(LoginFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each call wraps the given fragment in a new Runnable.
   */
  public static Runnable create(LoginFragment fragment) {
    return new LoginFragmentRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.hideKeyboard();
  }
}
