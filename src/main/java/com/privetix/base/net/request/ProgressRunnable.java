package com.privetix.base.net.request;

/**
 * Carries a progress value to the main thread through dispatchProgress.
 */
final class ProgressRunnable implements Runnable {
  private final RequestHelper.CallbackWrapper wrapper;
  private final long time;

  private ProgressRunnable(RequestHelper.CallbackWrapper wrapper, long time) {
    this.wrapper = wrapper;
    this.time = time;
  }

  public static Runnable create(RequestHelper.CallbackWrapper wrapper, long time) {
    return new ProgressRunnable(wrapper, time);
  }

  @Override public void run() {
    wrapper.dispatchProgress(time);
  }
}
