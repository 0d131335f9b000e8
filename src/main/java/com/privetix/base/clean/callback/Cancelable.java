/*
 * Single-method contract for stopping an ongoing operation; SubscriptionCancelable implements it.
 */
package com.privetix.base.clean.callback;

public interface Cancelable {

    void cancel();
}
