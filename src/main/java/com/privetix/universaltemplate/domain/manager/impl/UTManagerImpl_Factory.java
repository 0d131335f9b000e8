/*
 * Dagger factory for UTManagerImpl that keeps a Provider of Application and, on each get call,
 * builds a new UTManagerImpl from the provider's current value.
 */
package com.privetix.universaltemplate.domain.manager.impl;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UTManagerImpl_Factory implements Factory<UTManagerImpl> {
    private final Provider<Application> applicationProvider;

    public UTManagerImpl_Factory(Provider<Application> applicationProvider) {
        // The null check runs only when Java assertions are enabled.
        assert  applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public UTManagerImpl get() {

        return new UTManagerImpl(
                applicationProvider.get()
        );
    }

    public static Factory<UTManagerImpl> create(Provider<Application> applicationProvider) {
        return new UTManagerImpl_Factory(applicationProvider);
    }
}
