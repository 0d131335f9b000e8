/*
 * Makes a new ResetPasswordPresenter on each get(), runs the held MembersInjector on it, and
 * returns it. Injection is therefore done before the caller receives the presenter.
 */
package com.privetix.xifenapp.show.presentation.account;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ResetPasswordPresenterFactory implements Factory<ResetPasswordPresenter> {
  private final MembersInjector<ResetPasswordPresenter> membersInjector;

  public ResetPasswordPresenterFactory(MembersInjector<ResetPasswordPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ResetPasswordPresenter get() {
    ResetPasswordPresenter instance = new ResetPasswordPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ResetPasswordPresenter> create(
      MembersInjector<ResetPasswordPresenter> membersInjector) {
    return new ResetPasswordPresenterFactory(membersInjector);
  }
}
