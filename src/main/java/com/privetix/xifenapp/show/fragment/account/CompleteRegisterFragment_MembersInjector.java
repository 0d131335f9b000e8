/*
 * Populates a CompleteRegisterFragment in three steps: inherited base-fragment members via the
 * base injector, then the presenter, then the activity, each taken from its own provider. The
 * three collaborators are fixed at construction and shared by every injection this object
 * performs.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.app.Activity;

import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.show.presentation.account.CompleteRegisterPresenter;
import com.privetix.xifenapp.show.view.InputView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteRegisterFragment_MembersInjector implements MembersInjector<CompleteRegisterFragment> {
  private final MembersInjector< BaseFragment<InputView, Object>> baseInjector;

  private final Provider<CompleteRegisterPresenter> presenterProvider;

  private final Provider<Activity> activityProvider;

  public CompleteRegisterFragment_MembersInjector(
      MembersInjector< BaseFragment<InputView, Object>> baseInjector,
      Provider<CompleteRegisterPresenter> presenterProvider,
      Provider<Activity> activityProvider) {
    // These asserts reject null collaborators only when assertions are enabled; with them off, a
    // null is stored and surfaces as an exception inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(CompleteRegisterFragment instance) {
    // A null target is rejected with an explicit exception before the base injector or any
    // provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    // The providers are asked again on every injection, so whether two fragments share one
    // activity depends on what the provider returns.
    instance.activity = activityProvider.get();
  }

  public static MembersInjector<CompleteRegisterFragment> create(
      MembersInjector< BaseFragment<InputView, Object>> baseInjector,
      Provider<CompleteRegisterPresenter> presenterProvider,
      Provider<Activity> activityProvider) {
    return new CompleteRegisterFragment_MembersInjector(baseInjector, presenterProvider, activityProvider);
  }
}
