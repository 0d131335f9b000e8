/*
 * Dagger module that binds UiHelper to a ToastImpl instance, so injected UiHelper dependencies get
 * that implementation.
 */
package com.welretra.suit.ui;

import com.privetix.kit_impl_3rd.toast.ToastImpl;
import com.welretra.kit.ui.helper.UiHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Its binding applies only in a component that lists this module.
 */
@Module
public class UiModule {
    /**
     * One UiHelper per component, backed by ToastImpl.
     */
    @Provides
    @Singleton
    UiHelper provideUi() {
        return new ToastImpl();
    }
}
