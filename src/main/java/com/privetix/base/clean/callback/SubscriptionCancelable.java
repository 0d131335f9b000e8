/*
 * Cancels by unsubscribing the Rx Subscription given at construction. A null subscription makes
 * cancel throw a NullPointerException.
 */
package com.privetix.base.clean.callback;

import rx.Subscription;

public class SubscriptionCancelable implements Cancelable {

  private Subscription subscription;

  public SubscriptionCancelable(Subscription subscription) {
    this.subscription = subscription;
  }

  @Override
  public void cancel() {
    subscription.unsubscribe();
  }
}
