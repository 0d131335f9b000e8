/*
 * Sets the injected fields of a ResetPasswordPresenter. The BasePresenter<RegisterView, Object>
 * injector runs first, and then accountService, toaster, activity and navigator are assigned from
 * their Providers in that order. verifiedPhone is not touched here; it stays null until the
 * presenter's own verifyCode succeeds.
 */
package com.privetix.xifenapp.show.presentation.account;

import android.app.Activity;

import com.privetix.aipaibase.account.inject.AccountService;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.xifenapp.show.view.RegisterView;
import com.welretra.kit.ui.helper.UiHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordPresenterMembersInjector implements MembersInjector<ResetPasswordPresenter> {
  private final MembersInjector<BasePresenter<RegisterView, Object>> membersInjector;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<UiHelper> toasterProvider;

  private final Provider<Activity> activityProvider;

  /**
   * Feeds the navigator that modifyPassword uses to open the result screen.
   */
  private final Provider<IUTNavigator> navigatorProvider;

  public ResetPasswordPresenterMembersInjector(
      MembersInjector<BasePresenter<RegisterView, Object>> membersInjector,
      Provider<AccountService> accountServiceProvider,
      Provider<UiHelper> toasterProvider,
      Provider<Activity> activityProvider,
      Provider<IUTNavigator> navigatorProvider) {
    // Asserts fire only when assertions are enabled; otherwise a null Provider is stored and fails
    // at its first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(ResetPasswordPresenter instance) {
    // A null presenter is rejected before any Provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields come first, then the four subclass fields, each from one get() call per
    // injection.
    membersInjector.injectMembers(instance);
    instance.accountService = accountServiceProvider.get();
    instance.toaster = toasterProvider.get();
    instance.activity = activityProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Static entry point that passes its five arguments to the constructor in the same order.
   */
  public static MembersInjector<ResetPasswordPresenter> create(
      MembersInjector<BasePresenter<RegisterView, Object>> membersInjector,
      Provider<AccountService> accountServiceProvider,
      Provider<UiHelper> toasterProvider,
      Provider<Activity> activityProvider,
      Provider<IUTNavigator> navigatorProvider) {
    return new ResetPasswordPresenterMembersInjector(
        membersInjector, accountServiceProvider, toasterProvider, activityProvider, navigatorProvider);
  }
}
