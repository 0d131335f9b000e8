/*
 * Fills the two @Inject fields of an existing AccountManagerImpl from Dagger providers. The
 * providers are captured once at construction, and each injectMembers call asks them again.
 * Whether injected objects are shared therefore depends on the providers' scope.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

import com.privetix.aipaibase.account.inject.AccountService;
import com.welretra.kit.ui.helper.UiHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountManagerImpl_MembersInjector
    implements MembersInjector<AccountManagerImpl> {
  private final Provider<AccountService> accountServiceProvider;

  private final Provider<UiHelper> uiHelperProvider;

  public AccountManagerImpl_MembersInjector(
      Provider<AccountService> accountServiceProvider, Provider<UiHelper> uiHelperProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException in injectMembers.
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert uiHelperProvider != null;
    this.uiHelperProvider = uiHelperProvider;
  }

  @Override
  public void injectMembers(AccountManagerImpl instance) {
    // A null instance fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The writes go straight to the package-private fields, which this class can reach because it
    // shares their package.
    instance.accountService = accountServiceProvider.get();
    instance.uiHelper = uiHelperProvider.get();
  }

  public static MembersInjector<AccountManagerImpl> create(
      Provider<AccountService> accountServiceProvider, Provider<UiHelper> uiHelperProvider) {
    return new AccountManagerImpl_MembersInjector(accountServiceProvider, uiHelperProvider);
  }
}
