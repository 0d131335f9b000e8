/*
 * Supplies the DialogService binding: get takes an instance from the PrivetixCommonDialogManager
 * provider, passes it through BaseModule.provideDialogService and returns it, so any caching comes
 * from the provider it was given.
 */
package com.privetix.base.di.module;

import com.privetix.base.tools.dialog.api.DialogService;
import com.privetix.base.tools.dialog.impl.PrivetixCommonDialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the DialogService binding; each get asks the implementation provider, then passes the
 * result through the module.
 */
public final class ProvideDialogServiceFactory implements Factory<DialogService> {
  private final BaseModule module;
  private final Provider<PrivetixCommonDialogManager> implProvider;

  public ProvideDialogServiceFactory(BaseModule module, Provider<PrivetixCommonDialogManager> implProvider) {
    // The asserts run only when assertions are enabled; without them a null module or provider
    // fails later, in get.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public DialogService get() {
    DialogService provided = module.provideDialogService(implProvider.get());
    // A null from the module throws here with this message, so null is never handed to an
    // injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DialogService> create(BaseModule module, Provider<PrivetixCommonDialogManager> implProvider) {
    return new ProvideDialogServiceFactory(module, implProvider);
  }
}
