/*
 * Sets the injected fields of a LoginPresenter. The BasePresenter<PhoneInputView, Object> injector
 * runs first, and then accountManager, preferences, toaster and activity are assigned from their
 * Providers in that order. An instance comes from create or the constructor, and injectMembers is
 * called once for each presenter.
 */
package com.privetix.xifenapp.show.presentation.account;

import android.app.Activity;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.base.clean.store.DataStore;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.xifenapp.show.view.PhoneInputView;
import com.welretra.kit.ui.helper.UiHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {
  private final MembersInjector<BasePresenter<PhoneInputView, Object>> membersInjector;

  private final Provider<UserSessionManager> accountManagerProvider;

  private final Provider<DataStore> preferencesProvider;

  private final Provider<UiHelper> toasterProvider;

  private final Provider<Activity> activityProvider;

  public LoginPresenterMembersInjector(
      MembersInjector<BasePresenter<PhoneInputView, Object>> membersInjector,
      Provider<UserSessionManager> accountManagerProvider,
      Provider<DataStore> preferencesProvider,
      Provider<UiHelper> toasterProvider,
      Provider<Activity> activityProvider) {
    // Asserts fire only when assertions are enabled; otherwise a null Provider is stored and
    // throws at its first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // A null presenter is rejected before any Provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set first, so the four assignments below run on a presenter whose
    // BasePresenter part is already filled.
    membersInjector.injectMembers(instance);
    instance.accountManager = accountManagerProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.toaster = toasterProvider.get();
    // present() reads preferences, and login reads toaster, activity and accountManager, so this
    // whole method must finish before the presenter is used.
    instance.activity = activityProvider.get();
  }

  public static MembersInjector<LoginPresenter> create(
      MembersInjector<BasePresenter<PhoneInputView, Object>> membersInjector,
      Provider<UserSessionManager> accountManagerProvider,
      Provider<DataStore> preferencesProvider,
      Provider<UiHelper> toasterProvider,
      Provider<Activity> activityProvider) {
    return new LoginPresenterMembersInjector(
        membersInjector, accountManagerProvider, preferencesProvider, toasterProvider, activityProvider);
  }
}
