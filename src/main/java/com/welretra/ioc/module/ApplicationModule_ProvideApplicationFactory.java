/*
 * Dagger Factory for the unqualified Application binding. Each get call asks ApplicationModule for
 * its stored Application and throws if that value is null. The class itself keeps no cached
 * instance.
 */
package com.welretra.ioc.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<Application> {


  private final ApplicationModule module;


  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    // Only enforced when assertions are enabled; a null module otherwise fails on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication();
  }


  public Application provideApplication() {
    // checkNotNull turns a null Application into a NullPointerException with this message.
    return
        (Application)
            Preconditions.checkNotNull(
                module.provideApplication(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }
}
