/*
 * Builds WallRepository instances for Dagger. Each get() call reads a Context and an HttpClient
 * from the stored providers, constructs a new repository with them and then runs the members
 * injector on it. The static create method wires the three dependencies into a factory, and no
 * repository is cached between calls.
 */
package com.privetix.xifenapp.domain.manager.impl;

import android.content.Context;

import com.welretra.kit.http.HttpClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppManagerFactory implements Factory<WallRepository> {
    private final MembersInjector<WallRepository> membersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<HttpClient> kitProvider;

    /**
     * The asserts reject null dependencies only when assertions are enabled.
     */
    public AppManagerFactory(MembersInjector<WallRepository> membersInjector,
                             Provider<Context> contextProvider, Provider<HttpClient> kitProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert kitProvider != null;
        this.kitProvider = kitProvider;
    }

    @Override
    public WallRepository get() {
        return createManager();
    }

    /**
     * Construction must come before injectMembers so that field injection runs on a fully built
     * object.
     */
    public WallRepository createManager() {
        WallRepository manager =
                new WallRepository(contextProvider.get(), kitProvider.get());

        membersInjector.injectMembers(manager);

        return manager;
    }

    public static Factory<WallRepository> create(MembersInjector<WallRepository> membersInjector,
                                                 Provider<Context> contextProvider, Provider<HttpClient> kitProvider) {
        return new AppManagerFactory(membersInjector, contextProvider, kitProvider);
    }
}
