/*
 * Builds UserSearchPresenter instances for Dagger: each get creates a new presenter through its
 * no-argument constructor and then runs the members injector on it.
 */
package com.privetix.xifenapp.show.presentation.search;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class UserSearchPresenterFactory implements Factory<UserSearchPresenter> {
  private final MembersInjector<UserSearchPresenter> membersInjector;

  public UserSearchPresenterFactory(MembersInjector<UserSearchPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UserSearchPresenter get() {
    return newInstance();
  }

  public static Factory<UserSearchPresenter> create(MembersInjector<UserSearchPresenter> membersInjector) {
    return new UserSearchPresenterFactory(membersInjector);
  }

  /**
   * Injection runs after construction, so the base constructor has already registered the
   * presenter with the bus before any injected members are set.
   */
  public UserSearchPresenter newInstance() {
    UserSearchPresenter instance = new UserSearchPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }


}
