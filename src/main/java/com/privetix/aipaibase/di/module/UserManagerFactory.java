/*
 * A Dagger Factory for SmsService. Each get asks its provider for a RelationManager and returns
 * AccountModule.provideUserManager for it, building anew on every call.
 */
package com.privetix.aipaibase.di.module;

import com.privetix.aipaibase.account.domain.manager.SmsService;
import com.privetix.aipaibase.account.domain.manager.impl.RelationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManagerFactory implements Factory<SmsService> {

    private final AccountModule module;
    private final Provider<RelationManager> provider;

    /**
     * These asserts reject nulls only when Java assertions are enabled; with them off, a null
     * module or provider fails later with a NullPointerException in provideUserManager.
     */
    public UserManagerFactory(AccountModule module, Provider<RelationManager> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public SmsService get() {
        return provideUserManager();
    }

    public SmsService provideUserManager() {
        SmsService result = module.provideUserManager(provider.get());
        // A null from the module becomes a NullPointerException here, so get never yields a null
        // SmsService.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<SmsService> create(AccountModule module,
            Provider<RelationManager> provider) {
        return new UserManagerFactory(module, provider);
    }
}
