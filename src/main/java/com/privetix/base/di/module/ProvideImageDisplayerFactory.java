/*
 * Supplies the ImageDisplayer binding: get takes an instance from the GlideImageLoader provider,
 * passes it through BaseModule.provideImageDisplayer and returns it, so any caching comes from the
 * provider it was given.
 */
package com.privetix.base.di.module;

import com.privetix.base.tools.imageloader.api.ImageDisplayer;
import com.privetix.base.tools.imageloader.glide.GlideImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the ImageDisplayer binding; each get asks the implementation provider, then passes the
 * result through the module.
 */
public final class ProvideImageDisplayerFactory implements Factory<ImageDisplayer> {
  private final BaseModule module;
  private final Provider<GlideImageLoader> implProvider;

  public ProvideImageDisplayerFactory(BaseModule module, Provider<GlideImageLoader> implProvider) {
    // Java asserts run only with assertions enabled, so without them a null argument shows up
    // later, when get is called.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public ImageDisplayer get() {
    ImageDisplayer provided = module.provideImageDisplayer(implProvider.get());
    // A null from the module throws here with this message and is never returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ImageDisplayer> create(BaseModule module, Provider<GlideImageLoader> implProvider) {
    return new ProvideImageDisplayerFactory(module, implProvider);
  }
}
