/*
 * Supplies the ActivityStack binding: get asks the ActivityStackManager provider for an instance,
 * passes it through BaseModule.provideActivityStack and returns the result, so any caching comes
 * from the provider it was given.
 */
package com.privetix.base.di.module;

import com.privetix.base.tools.activitystack.ActivityStack;
import com.privetix.base.tools.activitystack.impl.ActivityStackManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the ActivityStack binding; each get asks the implementation provider, then passes the
 * result through the module.
 */
public final class ProvideActivityStackFactory implements Factory<ActivityStack> {
  private final BaseModule module;
  private final Provider<ActivityStackManager> implProvider;

  public ProvideActivityStackFactory(BaseModule module, Provider<ActivityStackManager> implProvider) {
    // The asserts check for null only when the JVM runs with assertions enabled; otherwise a null
    // argument fails later, inside get.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public ActivityStack get() {
    ActivityStack provided = module.provideActivityStack(implProvider.get());
    // A null result from the module throws at once with this message instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ActivityStack> create(BaseModule module, Provider<ActivityStackManager> implProvider) {
    return new ProvideActivityStackFactory(module, implProvider);
  }
}
