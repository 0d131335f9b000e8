/*
 * Deferred task posted 500 ms after ZoneEditPwdFragment.initView; running it opens the soft
 * keyboard on the fragment's old-password field.
 */
package com.privetix.xifenapp.show.fragment.zone;

final class ZoneEditPwdKeyboardRunnable implements Runnable {
  private final ZoneEditPwdFragment fragment;

  private ZoneEditPwdKeyboardRunnable(ZoneEditPwdFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(ZoneEditPwdFragment fragment) {
    return new ZoneEditPwdKeyboardRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showKeyboard();
  }
}
