/*
 * Dagger factory for the IUTNavigator binding: each get call asks the module's provideNavigator
 * for a new UTNavigator and throws NullPointerException if null comes back. Caching for the
 * singleton scope is not done in this factory.
 */
package com.privetix.universaltemplate.di;

import com.privetix.universaltemplate.domain.manager.IUTNavigator;

import dagger.internal.Factory;

public final class UTNavigatorFactory
      implements
        Factory<IUTNavigator>
{
    private final UTManagerModule module;

    public UTNavigatorFactory(UTManagerModule module)
    {
        assert module != null;
        this.module = module;
    }

    @Override
    public IUTNavigator get()
    {
        IUTNavigator provided = module.provideNavigator();
        if (provided == null)
        {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IUTNavigator> create(UTManagerModule module)
    {
        return new UTNavigatorFactory(module);
    }
}
