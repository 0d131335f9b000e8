package com.privetix.xifenapp.show.presentation.account;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a RegisterPresenter with the no-argument constructor, then fills its injected fields, so
 * every instance is fully injected before any caller sees it.
 */
public final class CompleteRegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> membersInjector;

  public CompleteRegisterPresenterFactory(MembersInjector<RegisterPresenter> membersInjector) {
    // Only checked when assertions are enabled; otherwise a null injector fails later inside
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RegisterPresenter get() {
    RegisterPresenter instance = new RegisterPresenter();
    // Injection must follow construction because the fields are assigned on the existing instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RegisterPresenter> create(
      MembersInjector<RegisterPresenter> membersInjector) {
    return new CompleteRegisterPresenterFactory(membersInjector);
  }
}
