/*
 * Singleton Dagger factory that returns a new WallPresenter on each get call, with no member
 * injection.
 */
package com.privetix.xifenapp.show.presentation.wall;

import dagger.internal.Factory;

public enum WallPresenter_Factory implements Factory<WallPresenter> {
  INSTANCE;

  @Override
  public WallPresenter get() {
    return new WallPresenter();
  }

  public static Factory<WallPresenter> create() {
    return INSTANCE;
  }
}
