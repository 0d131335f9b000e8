/*
 * Supplies the DynamicSkinManager binding: get takes an instance from the SkinManagerImpl
 * provider, passes it through BaseModule.provideDynamicSkin and returns it, so any caching comes
 * from the provider it was given.
 */
package com.privetix.base.di.module;

import com.privetix.base.tools.dynamicskin.DynamicSkinManager;
import com.privetix.base.tools.dynamicskin.impl.SkinManagerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the DynamicSkinManager binding; each get asks the implementation provider, then passes the
 * result through the module.
 */
public final class ProvideDynamicSkinFactory implements Factory<DynamicSkinManager> {
  private final BaseModule module;
  private final Provider<SkinManagerImpl> implProvider;

  public ProvideDynamicSkinFactory(BaseModule module, Provider<SkinManagerImpl> implProvider) {
    // These null checks take effect only when assertions are enabled; otherwise a null argument
    // surfaces later, in get.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public DynamicSkinManager get() {
    DynamicSkinManager provided = module.provideDynamicSkin(implProvider.get());
    // Throws with this message if the module returns null, instead of injecting null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DynamicSkinManager> create(BaseModule module, Provider<SkinManagerImpl> implProvider) {
    return new ProvideDynamicSkinFactory(module, implProvider);
  }
}
