/*
 * Fills the injectable fields of a ViewPagerTemplatePresenter. It first delegates to the injector
 * for the presenter's supertypes and then sets activity from its provider. Both collaborators are
 * required at construction, and create() is a static shortcut to the constructor.
 */
package com.privetix.universaltemplate.show.presentation;

import android.app.Activity;

import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.show.view.IViewPagerFragmentTemplateView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewPagerTemplatePresenter_MembersInjector implements MembersInjector<ViewPagerTemplatePresenter> {
  private final MembersInjector<? super ViewPagerTemplatePresenter> supertypeInjector;
  private final Provider<Activity> activityProvider;

  public ViewPagerTemplatePresenter_MembersInjector(MembersInjector<? super ViewPagerTemplatePresenter> supertypeInjector, Provider<Activity> activityProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(ViewPagerTemplatePresenter instance) {
    // Rejects a null target explicitly, before any supertype injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before the presenter's own activity field.
    supertypeInjector.injectMembers(instance);
    instance.activity = activityProvider.get();
  }

  public static MembersInjector<ViewPagerTemplatePresenter> create(MembersInjector<? super ViewPagerTemplatePresenter> supertypeInjector, Provider<Activity> activityProvider) {
    return new ViewPagerTemplatePresenter_MembersInjector(supertypeInjector, activityProvider);
  }
}
