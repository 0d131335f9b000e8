/*
 * A Dagger Factory for LoginService. Each get obtains a LoginManager from its provider and returns
 * whatever AccountModule.provideLoginManager makes of it; nothing is cached in this class.
 */
package com.privetix.aipaibase.di.module;

import com.privetix.aipaibase.account.domain.manager.LoginService;
import com.privetix.aipaibase.account.domain.manager.impl.LoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginManagerFactory implements Factory<LoginService> {

    private final AccountModule module;
    private final Provider<LoginManager> provider;

    /**
     * These asserts catch null arguments only when Java assertions are enabled; with them off, a
     * null module or provider surfaces as a NullPointerException in provideLoginManager.
     */
    public LoginManagerFactory(AccountModule module, Provider<LoginManager> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public LoginService get() {
        return provideLoginManager();
    }

    public LoginService provideLoginManager() {
        LoginService result = module.provideLoginManager(provider.get());
        // A null from the module is rejected here with NullPointerException, so get never returns
        // null.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<LoginService> create(AccountModule module, Provider<LoginManager> provider) {
        return new LoginManagerFactory(module, provider);
    }
}
