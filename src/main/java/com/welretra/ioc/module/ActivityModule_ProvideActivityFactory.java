/*
 * Dagger Factory for the ForActivity binding: each get call asks ActivityModule for its Activity
 * and fails fast if the result is null.
 */
package com.welretra.ioc.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final  class ActivityModule_ProvideActivityFactory  implements Factory<Activity> {
  private final ActivityModule module;


  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    // Checked only when JVM assertions are enabled; otherwise a null module surfaces later as a
    // NullPointerException in provideActivity.
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity();
  }


  public Activity provideActivity() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null.
    return
    (Activity)
     Preconditions.checkNotNull(
    module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }
}
