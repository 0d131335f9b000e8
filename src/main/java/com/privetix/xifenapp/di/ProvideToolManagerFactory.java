/*
 * Dagger factory for ActivityNavigator. Each get() calls AppProvidesModule.provideToolManager and
 * throws NullPointerException if it returns null. It caches nothing itself.
 */
package com.privetix.xifenapp.di;

import com.privetix.base.tools.navigation.ActivityNavigator;

import dagger.internal.Factory;

public final class ProvideToolManagerFactory implements Factory<ActivityNavigator> {
  private final AppProvidesModule module;
  
  public ProvideToolManagerFactory(AppProvidesModule module) {  
    // Takes effect only with assertions enabled; a null module would otherwise fail on the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ActivityNavigator get() {  
    ActivityNavigator provided = module.provideToolManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ActivityNavigator> create(AppProvidesModule module) {  
    return new ProvideToolManagerFactory(module);
  }
}
