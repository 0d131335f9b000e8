/*
 * Dagger members injector for IntegralWallPresenter. injectFields rejects a null instance with a
 * NullPointerException, runs the base presenter's injector, and then sets the activity field from
 * the activity provider. injectMembers takes a plain Object and casts it, so any other type fails
 * with ClassCastException.
 */
package com.privetix.xifenapp.show.presentation.wall;

import android.app.Activity;

import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.xifenapp.show.view.credits.CreditsHintView;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class IntegralWallPresenterMembersInjector implements MembersInjector {
  private final MembersInjector<BasePresenter<CreditsHintView, Object>> baseMembersInjector;
  private final Provider<Activity> activityProvider;

  @Override
  public void injectMembers(Object o) {
    injectFields((IntegralWallPresenter) o);
  }

  public IntegralWallPresenterMembersInjector(
      MembersInjector<BasePresenter<CreditsHintView, Object>> baseMembersInjector,
      Provider<Activity> activityProvider) {
    // These checks are assert statements, so they act only when assertions are enabled.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public void injectFields(IntegralWallPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    instance.activity = activityProvider.get();
  }

  public static MembersInjector<IntegralWallPresenter> create(
      MembersInjector<BasePresenter<CreditsHintView, Object>> baseMembersInjector,
      Provider<Activity> activityProvider) {
    return new IntegralWallPresenterMembersInjector(baseMembersInjector, activityProvider);
  }
}
