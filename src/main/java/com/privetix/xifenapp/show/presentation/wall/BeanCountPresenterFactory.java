/*
 * Dagger factory that builds a BeanCountPresenter with its no-argument constructor and then runs
 * the supplied members injector on it, so the injected fields are set before the instance is
 * returned. get() delegates to createInstance(), which makes a new presenter on each call.
 */
package com.privetix.xifenapp.show.presentation.wall;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class BeanCountPresenterFactory implements Factory {
  private final MembersInjector<BeanCountPresenter> membersInjector;

  @Override
  public Object get() {
    return createInstance();
  }

  public BeanCountPresenterFactory( MembersInjector<BeanCountPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public BeanCountPresenter createInstance() {
    BeanCountPresenter instance = new BeanCountPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BeanCountPresenter> create( MembersInjector<BeanCountPresenter> membersInjector) {
    return new BeanCountPresenterFactory(membersInjector);
  }
}
