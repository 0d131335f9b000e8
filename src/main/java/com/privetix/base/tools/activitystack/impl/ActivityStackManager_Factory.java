package com.privetix.base.tools.activitystack.impl;

import dagger.internal.Factory;

/**
 * Builds a new ActivityStackManager on every get(); all instances share one stack.
 */
public final class ActivityStackManager_Factory implements Factory<ActivityStackManager> {
  private static final ActivityStackManager_Factory INSTANCE = new ActivityStackManager_Factory();

  @Override
  public ActivityStackManager get() {
    return new ActivityStackManager();
  }

  /**
   * Always hands back the same factory object; the class has no fields besides this constant.
   */
  public static Factory<ActivityStackManager> create() {
    return INSTANCE;
  }
}
