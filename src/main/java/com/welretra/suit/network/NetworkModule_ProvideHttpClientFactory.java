/*
 * Dagger factory that resolves the Context provider, passes it to NetworkModule.provideClient and
 * rejects a null result with NullPointerException. Each get calls provideClient again, building a
 * new client, and create only wraps the constructor.
 */
package com.welretra.suit.network;

import android.content.Context;

import com.welretra.kit.http.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideHttpClientFactory implements Factory<HttpClient> {
    private final NetworkModule module;
    private final Provider<Context> contextProvider;

    public NetworkModule_ProvideHttpClientFactory(NetworkModule module, Provider<Context> contextProvider) {
        // These asserts run only with JVM assertions enabled; otherwise null arguments pass
        // through.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public HttpClient get() {
        HttpClient provided = module.provideClient(contextProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<HttpClient> create(NetworkModule module, Provider<Context> contextProvider) {
        return new NetworkModule_ProvideHttpClientFactory(module, contextProvider);
    }
}
