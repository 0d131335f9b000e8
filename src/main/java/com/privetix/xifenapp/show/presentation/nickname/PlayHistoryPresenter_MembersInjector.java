/*
 * Fills the injected fields of a PlayHistoryPresenter. injectMembers first passes the instance to
 * the base presenter's injector for BasePresenter's own fields, then sets activity and template
 * from their providers. Each injection asks the providers again, so provider scoping decides
 * whether instances are shared.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import android.app.Activity;

import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.universaltemplate.data.TemplateRepository;
import com.privetix.xifenapp.show.view.zone.ZoneVideoHistoryView;

import javax.inject.Provider;

public final class PlayHistoryPresenter_MembersInjector implements dagger.MembersInjector<PlayHistoryPresenter> {
  private final dagger.MembersInjector<BasePresenter<ZoneVideoHistoryView, Object>> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<TemplateRepository> templateProvider;

  @Override
  public void injectMembers(PlayHistoryPresenter instance) {  
    injectFields(instance);
  }

  public PlayHistoryPresenter_MembersInjector(
      dagger.MembersInjector<BasePresenter<ZoneVideoHistoryView, Object>> membersInjector,
      Provider<Activity> activityProvider,
      Provider<TemplateRepository> templateProvider) {
    // These asserts are checked only when assertions are enabled; otherwise a null provider fails
    // at its first use.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert templateProvider != null;
    this.templateProvider = templateProvider;
  }

  public void injectFields(PlayHistoryPresenter instance) {  
    // A null target fails at once with an explicit message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.activity = activityProvider.get();
    instance.template = templateProvider.get();
  }

  public static dagger.MembersInjector<PlayHistoryPresenter> create(
      dagger.MembersInjector<BasePresenter<ZoneVideoHistoryView, Object>> membersInjector,
      Provider<Activity> activityProvider,
      Provider<TemplateRepository> templateProvider) {  
      return new PlayHistoryPresenter_MembersInjector(membersInjector, activityProvider, templateProvider);
  }
}
