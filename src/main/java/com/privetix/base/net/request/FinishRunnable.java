package com.privetix.base.net.request;

/**
 * Carries a notifyFinish event to the main thread for a CallbackWrapper.
 */
final class FinishRunnable implements Runnable {
  private final RequestHelper.CallbackWrapper wrapper;

  private FinishRunnable(RequestHelper.CallbackWrapper wrapper) {
    this.wrapper = wrapper;
  }

  public static Runnable create(RequestHelper.CallbackWrapper wrapper) {
    return new FinishRunnable(wrapper);
  }

  @Override public void run() {
    wrapper.dispatchFinish();
  }
}
