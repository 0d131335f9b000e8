/*
 * Stateless singleton Dagger factory: each get call builds a new ExploreTaskPresenter with no
 * member injection.
 */
package com.privetix.xifenapp.show.presentation.wall;

import dagger.internal.Factory;

public enum ExploreTaskPresenter_Factory implements Factory<ExploreTaskPresenter> {
  INSTANCE;

  @Override
  public ExploreTaskPresenter get() {
    return new ExploreTaskPresenter();
  }

  public static Factory<ExploreTaskPresenter> create() {
    return INSTANCE;
  }
}
