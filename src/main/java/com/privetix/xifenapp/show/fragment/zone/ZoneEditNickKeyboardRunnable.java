/*
 * Runnable posted from ZoneEditNickFragment.initView; when it runs, it asks that fragment to show
 * the soft keyboard for its nickname field.
 */
package com.privetix.xifenapp.show.fragment.zone;

final class ZoneEditNickKeyboardRunnable implements Runnable {
  private final ZoneEditNickFragment fragment;

  private ZoneEditNickKeyboardRunnable(ZoneEditNickFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(ZoneEditNickFragment fragment) {
    return new ZoneEditNickKeyboardRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showKeyboard();
  }
}
