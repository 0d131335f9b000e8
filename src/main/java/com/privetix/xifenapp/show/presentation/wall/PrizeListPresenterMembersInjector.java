/*
 * Dagger members injector that fills the package-private injected fields of PrizeListPresenter.
 * injectFields rejects a null instance with a NullPointerException. It runs the base presenter's
 * injector first, then sets activity, account, dialogManager, prizeRepository and toaster, each
 * from its own provider, calling get() on each injection. injectMembers takes a plain Object and
 * casts it, so a different type fails with ClassCastException.
 */
package com.privetix.xifenapp.show.presentation.wall;

import android.app.Activity;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.xifenapp.domain.manager.impl.WallRepository;
import com.privetix.xifenapp.show.dialog.api.DialogFactory;
import com.privetix.xifenapp.show.view.credits.CreditsRecyclerView;
import com.welretra.kit.ui.helper.UiHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PrizeListPresenterMembersInjector implements MembersInjector {
  /**
   * Injects the fields that BasePresenter declares for the CreditsRecyclerView view type.
   */
  private final MembersInjector<BasePresenter<CreditsRecyclerView, Object>> membersInjector;
  private final Provider<Activity> activityProvider;
  private final Provider<UserSessionManager> accountProvider;
  private final Provider<DialogFactory> dialogProvider;
  private final Provider<WallRepository> repositoryProvider;
  private final Provider<UiHelper> toasterProvider;

  @Override
  public void injectMembers(Object o) {
    injectFields((PrizeListPresenter) o);
  }

  public PrizeListPresenterMembersInjector(
      MembersInjector<BasePresenter<CreditsRecyclerView, Object>> membersInjector,
      Provider<Activity> activityProvider,
      Provider<UserSessionManager> accountProvider,
      Provider<DialogFactory> dialogProvider,
      Provider<WallRepository> repositoryProvider,
      Provider<UiHelper> toasterProvider) {
    // The null checks are assert statements, so they act only when assertions are enabled;
    // otherwise a null provider fails later, inside injectFields.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
  }

  public void injectFields(PrizeListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are set before the subclass's own fields.
    membersInjector.injectMembers(instance);
    instance.activity = activityProvider.get();
    instance.account = accountProvider.get();
    instance.dialogManager = dialogProvider.get();
    instance.prizeRepository = repositoryProvider.get();
    instance.toaster = toasterProvider.get();
  }

  public static MembersInjector<PrizeListPresenter> create(
      MembersInjector<BasePresenter<CreditsRecyclerView, Object>> membersInjector,
      Provider<Activity> activityProvider,
      Provider<UserSessionManager> accountProvider,
      Provider<DialogFactory> dialogProvider,
      Provider<WallRepository> repositoryProvider,
      Provider<UiHelper> toasterProvider) {
    // Static entry point that passes the same six arguments, in the same order, to the
    // constructor.
    return new PrizeListPresenterMembersInjector(
        membersInjector, activityProvider, accountProvider, dialogProvider, repositoryProvider, toasterProvider);
  }
}
