package com.privetix.base.tools.dialog.impl;

import dagger.internal.Factory;

/**
 * Builds a new PrivetixCommonDialogManager on every get(); singleton scoping depends on the
 * component.
 */
public final class PrivetixCommonDialogManager_Factory implements Factory<PrivetixCommonDialogManager> {
  private static final PrivetixCommonDialogManager_Factory INSTANCE = new PrivetixCommonDialogManager_Factory();

  @Override
  public PrivetixCommonDialogManager get() {
    return new PrivetixCommonDialogManager();
  }

  /**
   * Always returns the same factory; it holds no state of its own.
   */
  public static Factory<PrivetixCommonDialogManager> create() {
    return INSTANCE;
  }
}
