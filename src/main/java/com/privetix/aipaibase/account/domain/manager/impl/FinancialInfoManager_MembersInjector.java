/*
 * Fills the two injected fields of a FinancialInfoManager from providers. The constructor captures
 * the providers once, and each injectMembers call asks them again, so what a provider returns
 * decides whether instances share a service.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

import com.privetix.aipaibase.account.inject.AccountService;
import com.welretra.kit.ui.helper.UiHelper;

import javax.inject.Provider;

public final class FinancialInfoManager_MembersInjector implements dagger.MembersInjector<FinancialInfoManager> {
  private final Provider<AccountService> accountApiProvider;
  private final Provider<UiHelper> toasterProvider;

  /**
   * Null providers are caught only by asserts, and asserts are off unless enabled, so a null can
   * slip through until injection time.
   */
  public FinancialInfoManager_MembersInjector(Provider<AccountService> accountApiProvider, Provider<UiHelper> toasterProvider) {
    assert accountApiProvider != null;
    this.accountApiProvider = accountApiProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public void injectMembers(FinancialInfoManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountApi = accountApiProvider.get();
    instance.toaster = toasterProvider.get();
  }

  public static dagger.MembersInjector<FinancialInfoManager> create(Provider<AccountService> accountApiProvider, Provider<UiHelper> toasterProvider) {
    return new FinancialInfoManager_MembersInjector(accountApiProvider, toasterProvider);
  }

}
