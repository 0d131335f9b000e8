/*
 * Dagger factory that builds a StackTemplatePresenter with its no-argument constructor, then has
 * the members injector fill its fields, so each presenter it returns is already injected.
 */
package com.privetix.universaltemplate.show.presentation;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StackTemplatePresenter_Factory implements Factory<StackTemplatePresenter> {
  private final MembersInjector<StackTemplatePresenter> membersInjector;

  public StackTemplatePresenter_Factory(MembersInjector<StackTemplatePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public StackTemplatePresenter get() {
    StackTemplatePresenter presenter = new StackTemplatePresenter();
    // Injection runs before the return, so callers get the presenter with its activity and session
    // manager set.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<StackTemplatePresenter> create(MembersInjector<StackTemplatePresenter> membersInjector) {
    return new StackTemplatePresenter_Factory(membersInjector);
  }
}
