/*
 * Builds VideoSearchPresenter instances for Dagger: each get creates a new presenter with the
 * no-argument constructor and then injects its members. The constructor's null check on the
 * injector runs only when assertions are enabled.
 */
package com.privetix.xifenapp.show.presentation.search;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class VideoSearchPresenterFactory implements Factory<VideoSearchPresenter> {
  private final MembersInjector<VideoSearchPresenter> membersInjector;

  public VideoSearchPresenterFactory(MembersInjector<VideoSearchPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public VideoSearchPresenter get() {
    return newInstance();
  }

  public static Factory<VideoSearchPresenter> create(MembersInjector<VideoSearchPresenter> membersInjector) {
    return new VideoSearchPresenterFactory(membersInjector);
  }

  /**
   * The presenter is registered with the bus by its base constructor before injection, so bus
   * events can reach it before injected members are set.
   */
  public VideoSearchPresenter newInstance() {
    VideoSearchPresenter instance = new VideoSearchPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }


}
