package com.privetix.universaltemplate.show.presentation;

import android.app.Activity;

import com.privetix.universaltemplate.data.TemplateRepository;
import com.welretra.kit.ui.helper.UiHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter's injected fields, superclass fields first, then the Activity, the template
 * repository and the UI helper.
 */
public final class BlankTemplatePresenter_MembersInjector implements MembersInjector<BlankTemplatePresenter> {
  private final MembersInjector<? super BlankTemplatePresenter> supertypeInjector;
  private final Provider<Activity> activityProvider;
  private final Provider<TemplateRepository> templateRepositoryProvider;
  private final Provider<UiHelper> uiHelperProvider;

  public BlankTemplatePresenter_MembersInjector(MembersInjector<? super BlankTemplatePresenter> supertypeInjector,
      Provider<Activity> activityProvider, Provider<TemplateRepository> templateRepositoryProvider,
      Provider<UiHelper> uiHelperProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert templateRepositoryProvider != null;
    this.templateRepositoryProvider = templateRepositoryProvider;
    assert uiHelperProvider != null;
    this.uiHelperProvider = uiHelperProvider;
  }

  @Override
  public void injectMembers(BlankTemplatePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.activity = activityProvider.get();
    instance.templateRepository = templateRepositoryProvider.get();
    instance.uiHelper = uiHelperProvider.get();
  }

  public static MembersInjector<BlankTemplatePresenter> create(MembersInjector<? super BlankTemplatePresenter> supertypeInjector,
      Provider<Activity> activityProvider, Provider<TemplateRepository> templateRepositoryProvider,
      Provider<UiHelper> uiHelperProvider) {
    return new BlankTemplatePresenter_MembersInjector(supertypeInjector, activityProvider, templateRepositoryProvider, uiHelperProvider);
  }
}
