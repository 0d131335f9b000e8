/*
 * Builds a ViewPagerTemplatePresenter with its no-argument constructor and then passes it to the
 * supplied members injector, so the presenter is fully injected before it is returned.
 */
package com.privetix.universaltemplate.show.presentation;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ViewPagerTemplatePresenter_Factory implements Factory<ViewPagerTemplatePresenter> {
  private final MembersInjector<ViewPagerTemplatePresenter> membersInjector;

  public ViewPagerTemplatePresenter_Factory(MembersInjector<ViewPagerTemplatePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ViewPagerTemplatePresenter get() {
    ViewPagerTemplatePresenter presenter = new ViewPagerTemplatePresenter();
    // Fills the injected fields, such as activity, because the constructor sets none of them.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ViewPagerTemplatePresenter> create(MembersInjector<ViewPagerTemplatePresenter> membersInjector) {
    return new ViewPagerTemplatePresenter_Factory(membersInjector);
  }
}
