/*
 * Dagger members injector that fills UpdateManager's package-visible toaster field from a UiHelper
 * provider. UpdateManagerFactory calls it right after construction.
 */
package com.privetix.xifenapp.domain.manager.impl;

import javax.inject.Provider;

import com.welretra.kit.ui.helper.UiHelper;

import dagger.MembersInjector;

public final class UpdateManagerMembersInjector implements MembersInjector<UpdateManager> {
  private final Provider<UiHelper> toasterProvider;

  public UpdateManagerMembersInjector(Provider<UiHelper> toasterProvider) {
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public void injectMembers(UpdateManager instance) {
    // A null target fails at once with NullPointerException, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.toaster = toasterProvider.get();
  }

  public static MembersInjector<UpdateManager> create(Provider<UiHelper> toasterProvider) {
    return new UpdateManagerMembersInjector(toasterProvider);
  }
}
