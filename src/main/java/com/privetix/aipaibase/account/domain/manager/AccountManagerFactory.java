/*
 * Dagger factory that makes a UserSessionManager with its no-argument constructor and then has the
 * supplied members injector set its @Inject fields, so the object is complete before it is
 * returned.
 */
package com.privetix.aipaibase.account.domain.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountManagerFactory implements Factory<UserSessionManager> {
  private final MembersInjector<UserSessionManager> membersInjector;

  public AccountManagerFactory(MembersInjector<UserSessionManager> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UserSessionManager get() {
    return createInstance();
  }

  /**
   * Each call builds a new instance; nothing is cached here.
   */
  public UserSessionManager createInstance() {
      UserSessionManager instance = new UserSessionManager();
      membersInjector.injectMembers(instance);
      return instance;
  }

  public static Factory<UserSessionManager> create(
      MembersInjector<UserSessionManager> membersInjector) {
    return new AccountManagerFactory(membersInjector);
  }
}
