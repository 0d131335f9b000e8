/*
 * Sets the injected fields of a CompleteRegisterPresenter from five sources supplied at
 * construction. A caller gets an instance through create or the constructor, then calls
 * injectMembers on each presenter. The injector for the BasePresenter part runs first, and the
 * four subclass fields are then assigned, each from its own Provider.
 */
package com.privetix.xifenapp.show.presentation.account;

import android.app.Activity;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.account.inject.AccountService;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.xifenapp.show.view.InputView;
import com.welretra.kit.ui.helper.UiHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CompleteRegisterPresenter's injected fields: first the BasePresenter members, then the account
 * service, toaster, activity and session manager.
 */
public final class CompleteRegisterPresenterMembersInjector implements MembersInjector<CompleteRegisterPresenter> {
  /**
   * Injector for the BasePresenter<InputView, Object> part of the presenter; it runs before any
   * subclass field is assigned.
   */
  private final MembersInjector<BasePresenter<InputView, Object>> membersInjector;

  private final Provider<AccountService> accountServiceProvider;

  /**
   * Feeds the presenter's toaster field, whose type is UiHelper.
   */
  private final Provider<UiHelper> toasterProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<UserSessionManager> accountManagerProvider;

  public CompleteRegisterPresenterMembersInjector(
      MembersInjector<BasePresenter<InputView, Object>> membersInjector,
      Provider<AccountService> accountServiceProvider,
      Provider<UiHelper> toasterProvider,
      Provider<Activity> activityProvider,
      Provider<UserSessionManager> accountManagerProvider) {
    // Each assert fires only when assertions are enabled, so otherwise a null argument is stored
    // and fails later at its first get() or injectMembers call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(CompleteRegisterPresenter instance) {
    // A null presenter is rejected with NullPointerException before any Provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base part is filled first, so BasePresenter's fields are already set when the four
    // assignments below run.
    membersInjector.injectMembers(instance);
    // Each Provider's get() is called once per injection; whether it returns a new or a shared
    // object depends on that Provider.
    instance.accountService = accountServiceProvider.get();
    instance.toaster = toasterProvider.get();
    instance.activity = activityProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }

  /**
   * Static entry point, equal to calling the constructor with the same five arguments in the same
   * order.
   */
  public static MembersInjector<CompleteRegisterPresenter> create(
      MembersInjector<BasePresenter<InputView, Object>> membersInjector,
      Provider<AccountService> accountServiceProvider,
      Provider<UiHelper> toasterProvider,
      Provider<Activity> activityProvider,
      Provider<UserSessionManager> accountManagerProvider) {
    return new CompleteRegisterPresenterMembersInjector(
        membersInjector,
        accountServiceProvider,
        toasterProvider,
        activityProvider,
        accountManagerProvider);
  }
}
