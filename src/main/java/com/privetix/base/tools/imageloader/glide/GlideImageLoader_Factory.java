/*
 * Dagger factory that builds a new GlideImageLoader from the provided Application on each get
 * call. create wraps the constructor, and the assert checks the provider only when assertions are
 * enabled.
 */
package com.privetix.base.tools.imageloader.glide;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GlideImageLoader_Factory implements Factory<GlideImageLoader> {
  private final Provider<Application> applicationProvider;

  public GlideImageLoader_Factory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GlideImageLoader get() {
    return new GlideImageLoader(applicationProvider.get());
  }

  public static Factory<GlideImageLoader> create(Provider<Application> applicationProvider) {
    return new GlideImageLoader_Factory(applicationProvider);
  }
}
