/*
 * Dagger factory for RepositoryImpl. get takes a context and an HTTP client from their providers,
 * calls the constructor, then runs the members injector on the new instance before returning it.
 * Each get call builds a new instance. The asserts reject null dependencies only when assertions
 * are enabled.
 */
package com.privetix.base.clean.domain.repository.impl;

import android.content.Context;

import com.welretra.kit.http.HttpClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory creating {@link RepositoryImpl} and injecting its members.
 */
public final class RepositoryImplFactory implements Factory<RepositoryImpl> {
  private final MembersInjector<RepositoryImpl> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<HttpClient> helperProvider;

  public RepositoryImplFactory(
          MembersInjector<RepositoryImpl> membersInjector,
          Provider<Context> contextProvider,
          Provider<HttpClient> helperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public RepositoryImpl get() {
    RepositoryImpl instance =
        new RepositoryImpl(contextProvider.get(), helperProvider.get());
    // Member injection runs after construction, so injected fields are not yet set inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RepositoryImpl> create(
      MembersInjector<RepositoryImpl> membersInjector,
      Provider<Context> contextProvider,
      Provider<HttpClient> helperProvider) {
    return new RepositoryImplFactory(membersInjector, contextProvider, helperProvider);
  }
}
