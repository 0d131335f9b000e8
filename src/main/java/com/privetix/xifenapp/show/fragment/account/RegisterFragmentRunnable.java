/*
 * Wraps the fragment's hideKeyboard call as a Runnable so it can be handed to code that accepts
 * tasks.
 */
package com.privetix.xifenapp.show.fragment.account;

final class RegisterFragmentRunnable implements Runnable {
  private final RegisterFragment fragment;

  private RegisterFragmentRunnable(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns a new Runnable holding the given fragment.
   */
  public static Runnable create(RegisterFragment fragment) {
    return new RegisterFragmentRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.hideKeyboard();
  }
}
