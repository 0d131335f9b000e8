/*
 * A Dagger Factory for the domain AccountService. Each get takes an AccountManagerImpl from its
 * provider, passes it to AccountModule.provideProfileManager, and returns the result without
 * storing it.
 */
package com.privetix.aipaibase.di.module;

import com.privetix.aipaibase.account.domain.manager.AccountService;
import com.privetix.aipaibase.account.domain.manager.impl.AccountManagerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileManagerFactory implements Factory<AccountService> {

    private final AccountModule module;
    private final Provider<AccountManagerImpl> provider;

    /**
     * These null checks take effect only when Java assertions are enabled; otherwise a null module
     * or provider causes a NullPointerException later, inside provideProfileManager.
     */
    public ProfileManagerFactory(AccountModule module, Provider<AccountManagerImpl> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public AccountService get() {
        return provideProfileManager();
    }

    public AccountService provideProfileManager() {
        AccountService result = module.provideProfileManager(provider.get());
        // A null result from the module throws NullPointerException immediately, so no null
        // AccountService ever reaches the code that injects it.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<AccountService> create(AccountModule module,
            Provider<AccountManagerImpl> provider) {
        return new ProfileManagerFactory(module, provider);
    }
}
