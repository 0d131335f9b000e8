/*
 * Produces FinancialInfoManager objects for the dependency graph. Each get builds a new object
 * with the no-arg constructor and then hands it to the members injector to fill its injected
 * fields. get keeps nothing, so every call returns a fresh instance.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

public final class FinancialInfoManager_Factory implements dagger.internal.Factory<FinancialInfoManager> {
  private final dagger.MembersInjector<FinancialInfoManager> membersInjector;

  public FinancialInfoManager_Factory(dagger.MembersInjector<FinancialInfoManager> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FinancialInfoManager get() {
    return createInstance();
  }
  
  public FinancialInfoManager createInstance() {
    FinancialInfoManager instance = new FinancialInfoManager();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<FinancialInfoManager> create(dagger.MembersInjector<FinancialInfoManager> membersInjector) {
    return new FinancialInfoManager_Factory(membersInjector);
  }

}
