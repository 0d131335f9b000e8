package com.privetix.base.clean.callback;

import com.welretra.suit.base.data.rx.subscriber.BaseSubscriber;

/**
 * Funk : 使用Callback函数返回的订阅
 */
public class CallbackSubscriber<T> extends BaseSubscriber<T> {

    private ResultCallback<T> callback;

    public CallbackSubscriber(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable t) {
        // Marks the subscriber finished before the callback runs.
        done = true;

        if (!CallbackNotifier.notifyFailure(t, callback)) {
        }

        // The trace is printed whether or not a callback was notified.
        t.printStackTrace();
    }

    @Override
    public void onNext(T des) {
        super.onNext(des);

        // Passes the inherited data field, set by super.onNext, instead of the argument.
        CallbackNotifier.notifySuccess(data, callback);
    }

    @Override
    protected void onCancel() {
        CallbackNotifier.notifyCancel(callback);
    }
}
