/*
 * Pairs a response body with its CallbackWrapper as a Runnable, so the wrapper can post it to the
 * main thread, where run hands the bytes to dispatchData.
 */
package com.privetix.base.net.request;

final class DataRunnable implements Runnable {
  private final RequestHelper.CallbackWrapper wrapper;
  private final byte[] data;

  private DataRunnable(RequestHelper.CallbackWrapper wrapper, byte[] data) {
    this.wrapper = wrapper;
    this.data = data;
  }

  public static Runnable create(RequestHelper.CallbackWrapper wrapper, byte[] data) {
    return new DataRunnable(wrapper, data);
  }

  @Override public void run() {
    wrapper.dispatchData(data);
  }
}
