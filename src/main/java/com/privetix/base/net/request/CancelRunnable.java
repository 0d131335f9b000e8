package com.privetix.base.net.request;

/**
 * Carries a notifyCancel event to the main thread for a CallbackWrapper.
 */
final class CancelRunnable implements Runnable {
  private final RequestHelper.CallbackWrapper wrapper;

  private CancelRunnable(RequestHelper.CallbackWrapper wrapper) {
    this.wrapper = wrapper;
  }

  public static Runnable create(RequestHelper.CallbackWrapper wrapper) {
    return new CancelRunnable(wrapper);
  }

  @Override public void run() {
    wrapper.dispatchCancel();
  }
}
