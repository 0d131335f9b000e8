/*
 * Static helpers that pass a success value, a failure or a cancel to a ResultCallback. Each
 * returns true when a callback was given, and false when it was null, in which case nothing is
 * called.
 */
package com.privetix.base.clean.callback;

import com.privetix.base.clean.domain.entity.CodeMessage;

/**
 * Funk: 响应链接
 */
public class CallbackNotifier {

  public static <T> boolean notifySuccess(T des, ResultCallback<T> callback) {
    if (callback != null) {
      callback.onSuccess(des);
      return true;
    }

    return false;
  }

  public static <T> boolean notifyFailure(Throwable t, ResultCallback<T> callback) {
    if (callback != null) {
      // The failure code and message both come from wrapping the throwable in a CodeMessage.
      CodeMessage codeMessage = new CodeMessage(t);

      callback.onFailure(codeMessage.getCode(), codeMessage.getMessage());
      return true;
    }

    return false;
  }

  public static <T> boolean notifyCancel(ResultCallback<T> callback) {
    if (callback != null) {
      callback.onCancel();
      return true;
    }

    return false;
  }
}
