/*
 * Sets the account service and data store fields of a LoginManager from providers held since
 * construction. injectMembers must run before those fields are used, because injection is what
 * sets them. A null instance is rejected with NullPointerException.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

import com.privetix.aipaibase.account.inject.AccountService;
import com.privetix.base.clean.store.DataStore;

import javax.inject.Provider;

public final class LoginManager_MembersInjector implements dagger.MembersInjector<LoginManager> {
  private final Provider<AccountService> accountApiProvider;
  private final Provider<DataStore> storageProvider;

  public LoginManager_MembersInjector(Provider<AccountService> accountApiProvider, Provider<DataStore> storageProvider) {
    assert accountApiProvider != null;
    this.accountApiProvider = accountApiProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  /**
   * Each call queries both providers again, so repeated injection may assign different objects
   * depending on how each provider is scoped.
   */
  @Override
  public void injectMembers(LoginManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountApi = accountApiProvider.get();
    instance.storage = storageProvider.get();
  }

  public static dagger.MembersInjector<LoginManager> create(Provider<AccountService> accountApiProvider, Provider<DataStore> storageProvider) {
    return new LoginManager_MembersInjector(accountApiProvider, storageProvider);
  }

}
