/*
 * Dagger factory that builds a new ConvertRecordPresenter on each get call and injects its fields
 * before returning it.
 */
package com.privetix.xifenapp.show.presentation.wall;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ConvertRecordPresenter_Factory implements Factory<ConvertRecordPresenter> {
  private final MembersInjector<ConvertRecordPresenter> membersInjector;

  public ConvertRecordPresenter_Factory(
      MembersInjector<ConvertRecordPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ConvertRecordPresenter get() {
    // The constructor runs, and registers on the Bus, before the injected fields are set.
    ConvertRecordPresenter instance = new ConvertRecordPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ConvertRecordPresenter> create(
      MembersInjector<ConvertRecordPresenter> membersInjector) {
    return new ConvertRecordPresenter_Factory(membersInjector);
  }
}
