/*
 * Dagger factory whose get calls UiModule.provideUi on each request and throws
 * NullPointerException on a null result; the constructor's assert checks the module only when JVM
 * assertions are on.
 */
package com.welretra.suit.ui;

import com.welretra.kit.ui.helper.UiHelper;

import dagger.internal.Factory;

public final class UiModule_ProvideUiHelperFactory implements Factory<UiHelper> {
    private final UiModule module;

    public UiModule_ProvideUiHelperFactory(UiModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UiHelper get() {
        UiHelper provided = module.provideUi();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<UiHelper> create(UiModule module) {
        return new UiModule_ProvideUiHelperFactory(module);
    }
}
