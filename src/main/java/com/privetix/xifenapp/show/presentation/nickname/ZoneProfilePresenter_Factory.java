/*
 * Builds a ZoneProfilePresenter on each get call: the constructor registers it on the bus, and the
 * members injector then fills its injected fields before it is returned.
 */
package com.privetix.xifenapp.show.presentation.nickname;

public final class ZoneProfilePresenter_Factory implements dagger.internal.Factory<ZoneProfilePresenter> {
  private final dagger.MembersInjector<ZoneProfilePresenter> membersInjector;

  @Override
  public ZoneProfilePresenter get() {  
    return createInstance();
  }
  
  public ZoneProfilePresenter_Factory(
      dagger.MembersInjector<ZoneProfilePresenter> membersInjector) {  
    // The assert is only checked when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public ZoneProfilePresenter createInstance() {    ZoneProfilePresenter instance = new ZoneProfilePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<ZoneProfilePresenter> create(
      dagger.MembersInjector<ZoneProfilePresenter> membersInjector) {      return new ZoneProfilePresenter_Factory(membersInjector);
  }
}
