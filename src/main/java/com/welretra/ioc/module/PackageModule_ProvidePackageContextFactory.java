/*
 * Dagger Factory for the QualifierPackageContext Context binding. get delegates to
 * PackageModule.providePackageContext on every call and throws rather than return null. A null
 * Context handed to PackageModule's constructor therefore fails here, not at module creation.
 */
package com.welretra.ioc.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackageModule_ProvidePackageContextFactory implements Factory<Context> {
    private final PackageModule module;

    public PackageModule_ProvidePackageContextFactory(PackageModule module) {
        // Active only with assertions enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return providePackageContext();
    }

    public Context providePackageContext() {
        // Throws NullPointerException with this message when the module's Context is null.
        return
                (Context) Preconditions.checkNotNull(
                        module.providePackageContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(PackageModule module) {
        return new PackageModule_ProvidePackageContextFactory(module);
    }
}
