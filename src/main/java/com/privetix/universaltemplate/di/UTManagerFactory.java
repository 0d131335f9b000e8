/*
 * Dagger factory for the TemplateMarker binding: each get call takes a UTManagerImpl from the
 * injected provider and passes it to the module's provideUTManager, which returns that same
 * object.
 */
package com.privetix.universaltemplate.di;

import com.privetix.universaltemplate.TemplateMarker;
import com.privetix.universaltemplate.domain.manager.impl.UTManagerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UTManagerFactory
        implements
        Factory<TemplateMarker>
{
    private final UTManagerModule module;
    private final Provider<UTManagerImpl> providerProvider;

    public UTManagerFactory(UTManagerModule module, Provider<UTManagerImpl> provider)
    {
        // These null checks run only when the JVM has assertions enabled.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.providerProvider = provider;
    }

    @Override
    public TemplateMarker get()
    {
        TemplateMarker provided = module.provideUTManager(providerProvider.get());
        // A null result is rejected with NullPointerException because the provides method is not
        // marked nullable.
        if (provided == null)
        {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<TemplateMarker> create(UTManagerModule module, Provider<UTManagerImpl> provider)
    {
        return new UTManagerFactory(module, provider);
    }
}
