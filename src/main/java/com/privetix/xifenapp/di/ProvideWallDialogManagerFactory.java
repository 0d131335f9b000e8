/*
 * Dagger factory for DialogFactory. Each get() obtains a WallDialogManager from its provider, lets
 * AppProvidesModule.provideWallDialogManager return it as the interface, and throws
 * NullPointerException on null. No instance is kept here, so repeated get() calls repeat both
 * steps.
 */
package com.privetix.xifenapp.di;

import com.privetix.xifenapp.show.dialog.WallDialogManager;
import com.privetix.xifenapp.show.dialog.api.DialogFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideWallDialogManagerFactory implements Factory<DialogFactory> {
  private final AppProvidesModule module;
  private final Provider<WallDialogManager> wallDialogManagerProvider;
  
  public ProvideWallDialogManagerFactory(AppProvidesModule module, Provider<WallDialogManager> wallDialogManagerProvider) {  
    // Both asserts take effect only when assertions are enabled; otherwise null arguments surface
    // later inside get().
    assert module != null;
    this.module = module;
    assert wallDialogManagerProvider != null;
    this.wallDialogManagerProvider = wallDialogManagerProvider;
  }

  @Override
  public DialogFactory get() {  
    // The provider runs first and its result becomes the argument, so any exception from building
    // WallDialogManager propagates out of get().
    DialogFactory provided = module.provideWallDialogManager(wallDialogManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static form of the constructor, with the same arguments and checks.
   */
  public static Factory<DialogFactory> create(AppProvidesModule module, Provider<WallDialogManager> wallDialogManagerProvider) {  
    return new ProvideWallDialogManagerFactory(module, wallDialogManagerProvider);
  }
}
