/*
 * Supplies presenters to the dependency graph: each get() builds a new presenter with its
 * no-argument constructor, then lets the members injector fill its injected fields.
 */
package com.privetix.aipaibase.video.show.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class VideoDetailPresenterFactory  implements Factory{
  private final MembersInjector<VideoDetailPresenter> membersInjector;

  public VideoDetailPresenterFactory(MembersInjector<VideoDetailPresenter> membersInjector) {
    // This check runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override public VideoDetailPresenter get() {
    VideoDetailPresenter presenter = new VideoDetailPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<VideoDetailPresenter> create(
      MembersInjector<VideoDetailPresenter> membersInjector) {
    return new VideoDetailPresenterFactory(membersInjector);
  }
}
