/*
 * A Subscription that runs the subclass hook onUnsubscribe at most once, even with concurrent
 * callers, through an atomic compare-and-set. isUnsubscribed reports the same flag.
 */
package com.welretra.suit.rx;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;

public abstract class OnceUnsubscribe implements Subscription {

    private final AtomicBoolean unsubscribed = new AtomicBoolean();

    @Override
    public void unsubscribe() {
        if (unsubscribed.compareAndSet(false, true)) {
            onUnsubscribe();
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed.get();
    }

    protected abstract void onUnsubscribe();

}
