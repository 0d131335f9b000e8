package com.privetix.universaltemplate.show.presentation;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds the presenter with its no-arg constructor and then fills its injected fields.
 */
public final class BlankTemplatePresenter_Factory implements Factory<BlankTemplatePresenter> {
  private final MembersInjector<BlankTemplatePresenter> membersInjector;

  public BlankTemplatePresenter_Factory(MembersInjector<BlankTemplatePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BlankTemplatePresenter get() {
    BlankTemplatePresenter presenter = new BlankTemplatePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<BlankTemplatePresenter> create(MembersInjector<BlankTemplatePresenter> membersInjector) {
    return new BlankTemplatePresenter_Factory(membersInjector);
  }
}
