/*
 * Dagger Factory for the qualified application Context. Each get call delegates to
 * ApplicationModule.provideApplicationContext and rejects a null result. Any singleton caching
 * happens outside this class, because it calls the module on every request.
 */
package com.welretra.ioc.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {


  private final ApplicationModule module;


  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    // Checked only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext();
  }


  public Context provideApplicationContext() {
    // A null from the module becomes a NullPointerException carrying the message below.
    return
        (Context)
            Preconditions.checkNotNull(
                module.provideApplicationContext(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }
}
