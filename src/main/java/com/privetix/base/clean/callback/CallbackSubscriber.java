/*
 * Adapts an Rx ResultSubscriber to a ResultCallback. Values, errors and unsubscription each go
 * through CallbackNotifier, so a null callback just drops the event.
 */
package com.privetix.base.clean.callback;

import com.welretra.suit.rx.ResultSubscriber;

/**
 * Funk : 使用Callback函数返回的订阅
 */
public class CallbackSubscriber<T> extends ResultSubscriber<T> {

    private ResultCallback<T> callback;

    public CallbackSubscriber(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable t) {
        // Sets the inherited completed flag before the failure is reported.
        completed = true;

        if (!CallbackNotifier.notifyFailure(t, callback)) {
        }

        // The stack trace is printed whether or not a callback received the failure.
        t.printStackTrace();
    }

    @Override
    public void onNext(T des) {
        super.onNext(des);

        // Passes the inherited value field, set by super.onNext, instead of the argument.
        CallbackNotifier.notifySuccess(value, callback);
    }

    @Override
    protected void onUnsubscribed() {
        // Unsubscription reaches the callback as onCancel.
        CallbackNotifier.notifyCancel(callback);
    }
}
