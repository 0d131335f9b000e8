/*
 * Dagger factory for UpdateManager. get creates a new instance from the provided application
 * context and then runs the members injector, so the constructor always runs before toaster is
 * set. It keeps no instance itself, and each get builds a new one.
 */
package com.privetix.xifenapp.domain.manager.impl;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class UpdateManagerFactory implements Factory<UpdateManager> {
  private final MembersInjector<UpdateManager> membersInjector;

  private final Provider<Context> contextProvider;

  public UpdateManagerFactory(
      MembersInjector<UpdateManager> membersInjector,
      Provider<Context> contextProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateManager get() {
    UpdateManager instance = new UpdateManager(contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UpdateManager> create(
      MembersInjector<UpdateManager> membersInjector,
      Provider<Context> contextProvider) {
    return new UpdateManagerFactory(membersInjector, contextProvider);
  }
}
