/*
 * A Dagger Factory for DataStore. Each get takes a fresh Context from the provider and returns
 * AccountModule.provideAppCache for it, with no caching here.
 */
package com.privetix.aipaibase.di.module;

import android.content.Context;

import com.privetix.base.clean.store.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppCacheFactory implements Factory<DataStore> {

    private final AccountModule module;
    private final Provider<Context> provider;

    /**
     * These asserts check for null only when Java assertions are enabled; with them off, a null
     * argument surfaces as a NullPointerException at the first get.
     */
    public AppCacheFactory(AccountModule module, Provider<Context> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public DataStore get() {
        return provideAppCache();
    }

    public DataStore provideAppCache() {
        DataStore result = module.provideAppCache(provider.get());
        // Turning a null result into a NullPointerException keeps null out of anything that
        // injects this DataStore.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<DataStore> create(AccountModule module, Provider<Context> provider) {
        return new AppCacheFactory(module, provider);
    }
}
