/*
 * Dagger factory for SkinManagerImpl. get takes an Application and an HttpClient from the
 * providers, constructs a new instance and runs the members injector on it before returning it.
 * create is a static shortcut to the constructor.
 */
package com.privetix.base.tools.dynamicskin.impl;

import android.app.Application;

import com.welretra.kit.http.HttpClient;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SkinManagerImpl_Factory implements Factory<SkinManagerImpl> {
  private final MembersInjector<SkinManagerImpl> membersInjector;

  private final Provider<Application> applicationProvider;

  private final Provider<HttpClient> kitProvider;

  public SkinManagerImpl_Factory(
      MembersInjector<SkinManagerImpl> membersInjector,
      Provider<Application> applicationProvider,
      Provider<HttpClient> kitProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider fails
    // later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert kitProvider != null;
    this.kitProvider = kitProvider;
  }

  @Override
  public SkinManagerImpl get() {
    SkinManagerImpl instance = new SkinManagerImpl(applicationProvider.get(), kitProvider.get());
    // Field and method injection happens after construction, so the constructor cannot see
    // injected members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SkinManagerImpl> create(
      MembersInjector<SkinManagerImpl> membersInjector,
      Provider<Application> applicationProvider,
      Provider<HttpClient> kitProvider) {
    return new SkinManagerImpl_Factory(membersInjector, applicationProvider, kitProvider);
  }
}
