/*
 * Builds AccountService objects for Dagger. Each createInstance call pulls a Context and an
 * HttpClient from its providers and passes them to the constructor, then runs the members injector
 * on the new object. get() delegates to createInstance, so every call yields a new instance, and
 * the static create method only wraps the constructor.
 */
package com.privetix.aipaibase.account.inject;

import android.content.Context;

import com.welretra.kit.http.HttpClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountServiceFactory implements Factory
{
  private final MembersInjector<AccountService> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<HttpClient> httpClientProvider;

  @Override public Object get()
  {
    return createInstance();
  }

  public AccountServiceFactory(MembersInjector<AccountService> membersInjector,
                               Provider<Context> contextProvider,
                               Provider<HttpClient> httpClientProvider)
  {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored here unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public AccountService createInstance()
  {
    AccountService instance = new AccountService(contextProvider.get(), httpClientProvider.get());
    // Injection runs after construction, so injected fields and methods are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AccountService> create(MembersInjector<AccountService> membersInjector,
                                                 Provider<Context> contextProvider,
                                                 Provider<HttpClient> httpClientProvider)
  {
    return new AccountServiceFactory(membersInjector, contextProvider, httpClientProvider);
  }
}
