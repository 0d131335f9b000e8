/*
 * Supplies the Repository binding: get takes an instance from the RepositoryImpl provider, passes
 * it through BaseModule.provideRepository and returns it, so any caching comes from the provider
 * it was given.
 */
package com.privetix.base.di.module;

import com.privetix.base.clean.domain.repository.Repository;
import com.privetix.base.clean.domain.repository.impl.RepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the Repository binding; each get asks the implementation provider, then passes the
 * result through the module.
 */
public final class ProvideRepositoryFactory implements Factory<Repository> {
  private final BaseModule module;
  private final Provider<RepositoryImpl> implProvider;

  public ProvideRepositoryFactory(BaseModule module, Provider<RepositoryImpl> implProvider) {
    // The asserts act only when assertions are enabled; otherwise a null argument fails later,
    // inside get.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public Repository get() {
    Repository provided = module.provideRepository(implProvider.get());
    // Throws with this message if the module returns null, so no injection site receives null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Repository> create(BaseModule module, Provider<RepositoryImpl> implProvider) {
    return new ProvideRepositoryFactory(module, implProvider);
  }
}
