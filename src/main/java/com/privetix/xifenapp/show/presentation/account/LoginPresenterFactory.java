/*
 * Creates a LoginPresenter with its no-argument constructor and runs the held MembersInjector on
 * it before returning it. Each get() therefore makes a new presenter whose injection is finished
 * before the caller receives it.
 */
package com.privetix.xifenapp.show.presentation.account;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  public LoginPresenterFactory(MembersInjector<LoginPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LoginPresenter get() {
    LoginPresenter instance = new LoginPresenter();
    // The members injector sets fields after construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector) {
    return new LoginPresenterFactory(membersInjector);
  }
}
