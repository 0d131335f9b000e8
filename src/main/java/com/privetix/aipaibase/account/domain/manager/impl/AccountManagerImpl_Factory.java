/*
 * Builds AccountManagerImpl for Dagger. get creates a new instance with the no-argument
 * constructor, then hands it to the members injector to fill its injected fields.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountManagerImpl_Factory implements Factory<AccountManagerImpl> {
  private final MembersInjector<AccountManagerImpl> membersInjector;

  public AccountManagerImpl_Factory(MembersInjector<AccountManagerImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AccountManagerImpl get() {
    return newInstance();
  }

  public AccountManagerImpl newInstance() {
    AccountManagerImpl instance = new AccountManagerImpl();
    // The injected fields stay null until this call returns, so the instance is returned only
    // after injection.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AccountManagerImpl> create(
      MembersInjector<AccountManagerImpl> membersInjector) {
    return new AccountManagerImpl_Factory(membersInjector);
  }
}
