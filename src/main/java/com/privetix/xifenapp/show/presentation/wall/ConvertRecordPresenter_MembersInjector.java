/*
 * Dagger members injector for ConvertRecordPresenter: the BasePresenter injector runs first, then
 * activity and accountManager are set from their providers. Each provider is asked for a value on
 * every injectMembers call, and the create method only wraps the constructor.
 */
package com.privetix.xifenapp.show.presentation.wall;

import android.app.Activity;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.xifenapp.show.view.credits.CreditsListView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConvertRecordPresenter_MembersInjector
    implements MembersInjector<ConvertRecordPresenter> {
  private final MembersInjector<BasePresenter<CreditsListView, Object>> baseMembersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<UserSessionManager> accountManagerProvider;

  public ConvertRecordPresenter_MembersInjector(
      MembersInjector<BasePresenter<CreditsListView, Object>> baseMembersInjector,
      Provider<Activity> activityProvider,
      Provider<UserSessionManager> accountManagerProvider) {
    // These null checks take effect only when assertions are enabled.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(ConvertRecordPresenter instance) {
    // Fails fast on a null instance before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go first, so the presenter's own fields are set last.
    baseMembersInjector.injectMembers(instance);
    instance.activity = activityProvider.get();
    // present uses accountManager for its login check, so injection has to finish before present
    // runs.
    instance.accountManager = accountManagerProvider.get();
  }

  public static MembersInjector<ConvertRecordPresenter> create(
      MembersInjector<BasePresenter<CreditsListView, Object>> baseMembersInjector,
      Provider<Activity> activityProvider,
      Provider<UserSessionManager> accountManagerProvider) {
    return new ConvertRecordPresenter_MembersInjector(
        baseMembersInjector, activityProvider, accountManagerProvider);
  }
}
