/*
 * Dependency injection factory that builds a VideoRepository from the context and HTTP client
 * providers, then runs member injection on the new instance. create is the static entry point that
 * wires the three dependencies together.
 */
package com.privetix.aipaibase.video.remote;

import android.content.Context;

import com.welretra.kit.http.HttpClient;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class VideoRepositoryFactory implements Factory<VideoRepository> {
    private final MembersInjector<VideoRepository> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<HttpClient> clientProvider;

    public VideoRepositoryFactory(MembersInjector<VideoRepository> membersInjector, Provider<Context> contextProvider, Provider<HttpClient> clientProvider) {
        // Assertions are checked only when enabled at runtime. Otherwise a null argument is stored
        // and fails later, in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    @Override
    public VideoRepository get() {
        // Each call builds a new repository. Sharing a single instance depends on the scoping
        // applied around this factory.
        VideoRepository instance = new VideoRepository(contextProvider.get(), clientProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<VideoRepository> create(MembersInjector<VideoRepository> membersInjector, Provider<Context> contextProvider, Provider<HttpClient> clientProvider) {
        return new VideoRepositoryFactory(membersInjector, contextProvider, clientProvider);
    }
}
