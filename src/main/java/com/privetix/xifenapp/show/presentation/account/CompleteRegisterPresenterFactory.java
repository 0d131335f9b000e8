package com.privetix.xifenapp.show.presentation.account;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a CompleteRegisterPresenter with the no-argument constructor, then fills its injected fields, so
 * every instance is fully injected before any caller sees it.
 */
public final class CompleteRegisterPresenterFactory implements Factory<CompleteRegisterPresenter> {
  /**
   * Used on every get(). This class keeps no presenter, so it applies no scoping of its own.
   */
  private final MembersInjector<CompleteRegisterPresenter> membersInjector;

  public CompleteRegisterPresenterFactory(MembersInjector<CompleteRegisterPresenter> membersInjector) {
    // Only checked when assertions are enabled; otherwise a null injector fails later inside
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CompleteRegisterPresenter get() {
    CompleteRegisterPresenter instance = new CompleteRegisterPresenter();
    // Injection must follow construction because the fields are assigned on the existing instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * A static alias for the constructor. Each resulting factory builds a new presenter on every
   * get().
   */
  public static Factory<CompleteRegisterPresenter> create(
      MembersInjector<CompleteRegisterPresenter> membersInjector) {
    return new CompleteRegisterPresenterFactory(membersInjector);
  }
}
