/*
 * Dagger factory for JsInteractionManagerImpl; the enum's single constant is returned by create()
 * and builds a new instance on each get().
 */
package com.privetix.xifenapp.singlePart.JsInteraction;

import dagger.internal.Factory;

public enum JsInteractionManagerImpl_Factory implements Factory<JsInteractionManagerImpl> {
  INSTANCE;

  @Override
  public JsInteractionManagerImpl get() {
    return new JsInteractionManagerImpl();
  }

  public static Factory<JsInteractionManagerImpl> create() {
    return INSTANCE;
  }
}
