/*
 * Dagger factory that builds a new IntegralWallPresenter on each get call and injects its members
 * before returning it.
 */
package com.privetix.xifenapp.show.presentation.wall;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class IntegralWallPresenter_Factory implements Factory<IntegralWallPresenter> {
  private final MembersInjector<IntegralWallPresenter> membersInjector;

  public IntegralWallPresenter_Factory(
      MembersInjector<IntegralWallPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public IntegralWallPresenter get() {
    // The constructor registers on the Bus before activity is injected.
    IntegralWallPresenter instance = new IntegralWallPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<IntegralWallPresenter> create(
      MembersInjector<IntegralWallPresenter> membersInjector) {
    return new IntegralWallPresenter_Factory(membersInjector);
  }
}
