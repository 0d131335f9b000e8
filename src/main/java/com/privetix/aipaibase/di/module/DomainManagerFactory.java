/*
 * A Dagger Factory for SessionCleaner. Each get pulls a FinancialInfoManager from its provider and
 * passes it to AccountModule.provideDomainManager, returning the module's result directly without
 * storing it.
 */
package com.privetix.aipaibase.di.module;

import com.privetix.aipaibase.account.domain.manager.SessionCleaner;
import com.privetix.aipaibase.account.domain.manager.impl.FinancialInfoManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DomainManagerFactory implements Factory<SessionCleaner> {

    private final AccountModule module;
    private final Provider<FinancialInfoManager> provider;

    /**
     * These null checks run only when Java assertions are enabled; when they are off, a null
     * module or provider fails later with a NullPointerException in provideDomainManager.
     */
    public DomainManagerFactory(AccountModule module, Provider<FinancialInfoManager> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public SessionCleaner get() {
        return provideDomainManager();
    }

    public SessionCleaner provideDomainManager() {
        SessionCleaner result = module.provideDomainManager(provider.get());
        // If the module returns null, this throws NullPointerException at once, so consumers of
        // get never receive a null SessionCleaner.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<SessionCleaner> create(AccountModule module, Provider<FinancialInfoManager> provider) {
        return new DomainManagerFactory(module, provider);
    }
}
