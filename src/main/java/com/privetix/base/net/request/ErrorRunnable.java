/*
 * Captures a failure code and its CallbackWrapper so the failure can be posted to the main thread;
 * run calls dispatchError, which supplies its own fixed message.
 */
package com.privetix.base.net.request;

final class ErrorRunnable implements Runnable {
  private final RequestHelper.CallbackWrapper wrapper;
  private final int code;

  private ErrorRunnable(RequestHelper.CallbackWrapper wrapper, int code) {
    this.wrapper = wrapper;
    this.code = code;
  }

  public static Runnable create(RequestHelper.CallbackWrapper wrapper, int code) {
    return new ErrorRunnable(wrapper, code);
  }

  @Override public void run() {
    wrapper.dispatchError(code);
  }
}
