/*
 * Builds a new PlaceholderPresenter on each get() and passes it to the held MembersInjector before
 * returning it. PlaceholderPresenter declares no @Inject fields of its own.
 */
package com.privetix.xifenapp.show.presentation.account;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PlaceholderPresenterFactory implements Factory<PlaceholderPresenter> {
  private final MembersInjector<PlaceholderPresenter> membersInjector;

  public PlaceholderPresenterFactory(MembersInjector<PlaceholderPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PlaceholderPresenter get() {
    PlaceholderPresenter instance = new PlaceholderPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PlaceholderPresenter> create(
      MembersInjector<PlaceholderPresenter> membersInjector) {
    return new PlaceholderPresenterFactory(membersInjector);
  }
}
