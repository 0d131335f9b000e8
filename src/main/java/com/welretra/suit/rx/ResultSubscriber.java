/*
 * A Subscriber that keeps the latest onNext value and passes it to onSuccess when onCompleted
 * arrives. An unsubscribe before completion sets unsubscribed and calls onUnsubscribed. Errors
 * only print the stack trace and set errored, so neither hook runs for them.
 */
package com.welretra.suit.rx;

import android.util.Log;

import rx.Subscriber;

public class ResultSubscriber<T> extends Subscriber<T> {
    private final static String TAG = ResultSubscriber.class.getSimpleName();
    protected boolean completed;
    protected boolean unsubscribed;
    protected boolean errored;
    protected T value;

    public ResultSubscriber() {
        add(new OnceUnsubscribe() {
            @Override
            protected void onUnsubscribe() {
                handleUnsubscribe();
            }
        });
    }

    private void handleUnsubscribe() {
        // The completed check stops the unsubscribe that follows a normal completion from also
        // calling onUnsubscribed.
        if (!isCompleted()) {
            Log.i(TAG, "onUnsubscribe");
            unsubscribed = true;
            onUnsubscribed();
        }
    }

    protected void onUnsubscribed() {

    }

    protected void onSuccess(T t) {

    }

    @Override
    public void onCompleted() {
        Log.i(TAG, "onCompleted");
        completed = true;
        // value is null when completion arrives without any onNext.
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        errored = true;
    }

    @Override
    public void onNext(T t) {
        Log.i(TAG, "onNext:" + t);
        value = t;
    }

    public boolean isCompleted() {
        return completed;
    }

}
