/*
 * Fills the four @Inject fields of a UserSessionManager from Dagger providers;
 * AccountManagerFactory calls injectMembers right after construction. The fields are
 * package-private, which lets this class, in the same package, assign them directly.
 */
package com.privetix.aipaibase.account.domain.manager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AccountManagerMembersInjector implements MembersInjector<UserSessionManager> {
  private final Provider<AccountService> accountServiceProvider;
  private final Provider<SessionCleaner> cleanerProvider;
  private final Provider<LoginService> loginServiceProvider;
  private final Provider<SmsService> smsServiceProvider;

  public AccountManagerMembersInjector(
      Provider<AccountService> accountServiceProvider,
      Provider<SessionCleaner> cleanerProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<SmsService> smsServiceProvider) {
    // These checks run only when assertions are enabled; without them, a null provider is kept and
    // surfaces as a NullPointerException on injection.
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert cleanerProvider != null;
    this.cleanerProvider = cleanerProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert smsServiceProvider != null;
    this.smsServiceProvider = smsServiceProvider;
  }

  @Override
  public void injectMembers(UserSessionManager instance) {
    // A null target is rejected up front with a message, rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, in this order; whether it returns a shared or a
    // new object depends on the provider.
    instance.accountService = accountServiceProvider.get();
    instance.cleaner = cleanerProvider.get();
    instance.loginService = loginServiceProvider.get();
    instance.smsService = smsServiceProvider.get();
  }

  public static MembersInjector<UserSessionManager> create(
      Provider<AccountService> accountServiceProvider,
      Provider<SessionCleaner> cleanerProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<SmsService> smsServiceProvider) {
    return new AccountManagerMembersInjector(
        accountServiceProvider, cleanerProvider, loginServiceProvider, smsServiceProvider);
  }
}
