package com.privetix.base.clean.callback;

/**
 * Receives the result of a request: the data, or the failure code and message.
 */
public abstract class ResultCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(int code, String msg);

    /** The request was cancelled before it finished. */
    public void onCancel() {
    }
}
