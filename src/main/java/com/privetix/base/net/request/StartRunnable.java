package com.privetix.base.net.request;

/**
 * Carries a notifyStart event to the main thread for a CallbackWrapper.
 */
final class StartRunnable implements Runnable {
  private final RequestHelper.CallbackWrapper wrapper;

  private StartRunnable(RequestHelper.CallbackWrapper wrapper) {
    this.wrapper = wrapper;
  }

  public static Runnable create(RequestHelper.CallbackWrapper wrapper) {
    return new StartRunnable(wrapper);
  }

  @Override public void run() {
    wrapper.dispatchStart();
  }
}
