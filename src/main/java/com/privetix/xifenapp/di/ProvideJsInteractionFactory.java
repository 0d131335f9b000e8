/*
 * Dagger factory for JsInteractionManager. Each get() pulls a JsInteractionManagerImpl from its
 * provider, passes it through AppProvidesModule.provideJsInteraction and rejects a null result.
 * This class caches nothing, so every get() repeats both calls.
 */
package com.privetix.xifenapp.di;

import com.privetix.xifenapp.singlePart.JsInteraction.JsInteractionManager;
import com.privetix.xifenapp.singlePart.JsInteraction.JsInteractionManagerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideJsInteractionFactory implements Factory<JsInteractionManager> {
  private final AppProvidesModule module;
  private final Provider<JsInteractionManagerImpl> jsInteractionProvider;
  
  public ProvideJsInteractionFactory(AppProvidesModule module, Provider<JsInteractionManagerImpl> jsInteractionProvider) {  
    // Asserts take effect only when assertions are enabled; otherwise null arguments are accepted
    // and fail later inside get().
    assert module != null;
    this.module = module;
    assert jsInteractionProvider != null;
    this.jsInteractionProvider = jsInteractionProvider;
  }

  @Override
  public JsInteractionManager get() {  
    JsInteractionManager provided = module.provideJsInteraction(jsInteractionProvider.get());
    // provideJsInteraction is not @Nullable, so a null result becomes an immediate
    // NullPointerException instead of being handed to the requester.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static form of the constructor, with the same arguments and checks.
   */
  public static Factory<JsInteractionManager> create(AppProvidesModule module, Provider<JsInteractionManagerImpl> jsInteractionProvider) {  
    return new ProvideJsInteractionFactory(module, jsInteractionProvider);
  }
}
