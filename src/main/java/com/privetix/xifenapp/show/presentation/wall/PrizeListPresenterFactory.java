/*
 * Dagger factory that builds a PrizeListPresenter with its no-argument constructor and then runs
 * the supplied members injector on it, so the injected fields are set before the instance is
 * returned. get() delegates to createInstance(), which makes a new presenter on each call.
 */
package com.privetix.xifenapp.show.presentation.wall;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PrizeListPresenterFactory implements Factory {
  private final MembersInjector<PrizeListPresenter> membersInjector;

  @Override
  public Object get() {
    return createInstance();
  }

  public PrizeListPresenterFactory( MembersInjector<PrizeListPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public PrizeListPresenter createInstance() {
    PrizeListPresenter instance = new PrizeListPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PrizeListPresenter> create( MembersInjector<PrizeListPresenter> membersInjector) {
    return new PrizeListPresenterFactory(membersInjector);
  }
}
