/*
 * Builds a PlayHistoryPresenter on each get call: it creates the instance with the no-argument
 * constructor and then has the members injector fill its injected fields before returning it.
 */
package com.privetix.xifenapp.show.presentation.nickname;

public final class PlayHistoryPresenter_Factory implements dagger.internal.Factory<PlayHistoryPresenter> {
  private final dagger.MembersInjector<PlayHistoryPresenter> membersInjector;

  @Override
  public PlayHistoryPresenter get() {  
    return createInstance();
  }
  
  public PlayHistoryPresenter_Factory(
      dagger.MembersInjector<PlayHistoryPresenter> membersInjector) {  
    // The assert is only checked when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public PlayHistoryPresenter createInstance() {    PlayHistoryPresenter instance = new PlayHistoryPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<PlayHistoryPresenter> create(
      dagger.MembersInjector<PlayHistoryPresenter> membersInjector) {      return new PlayHistoryPresenter_Factory(membersInjector);
  }
}
