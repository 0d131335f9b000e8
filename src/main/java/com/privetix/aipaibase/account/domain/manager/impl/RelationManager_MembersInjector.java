/*
 * Injects an AccountService and a UiHelper into a RelationManager from providers fixed at
 * construction. The providers are queried again on every injectMembers call.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

import com.privetix.aipaibase.account.inject.AccountService;
import com.welretra.kit.ui.helper.UiHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RelationManager_MembersInjector implements MembersInjector<RelationManager> {
  private final Provider<AccountService> accountServiceProvider;

  private final Provider<UiHelper> uiHelperProvider;

  public RelationManager_MembersInjector(
      Provider<AccountService> accountServiceProvider, Provider<UiHelper> uiHelperProvider) {
    // With assertions disabled, a null provider is accepted here and fails only when injectMembers
    // calls get on it.
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert uiHelperProvider != null;
    this.uiHelperProvider = uiHelperProvider;
  }

  @Override
  public void injectMembers(RelationManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field names differ from the provider names: accountApi receives the AccountService and
    // toaster receives the UiHelper.
    instance.accountApi = accountServiceProvider.get();
    instance.toaster = uiHelperProvider.get();
  }

  public static MembersInjector<RelationManager> create(
      Provider<AccountService> accountServiceProvider, Provider<UiHelper> uiHelperProvider) {
    return new RelationManager_MembersInjector(accountServiceProvider, uiHelperProvider);
  }
}
