package com.privetix.xifenapp.show.presentation.account;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a LoginPresenter and injects its fields before returning it, so callers always get a
 * fully injected instance.
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> presenterProvider;

  public LoginPresenterFactory(MembersInjector<LoginPresenter> presenterProvider) {
    // Only checked when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LoginPresenter get() {
    LoginPresenter instance = new LoginPresenter();
    // Despite its name, this field is a members injector, and it sets fields after construction.
    presenterProvider.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> presenterProvider) {
    return new LoginPresenterFactory(presenterProvider);
  }
}
