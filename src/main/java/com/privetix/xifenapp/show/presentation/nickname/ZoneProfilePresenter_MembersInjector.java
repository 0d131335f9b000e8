/*
 * Dagger members injector for ZoneProfilePresenter: it runs the injector for the BasePresenter
 * part first, then sets the activity field from its provider on each injectMembers call.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import android.app.Activity;

import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.xifenapp.show.view.zone.ZoneScrollView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZoneProfilePresenter_MembersInjector
    implements MembersInjector<ZoneProfilePresenter> {
  private final MembersInjector<BasePresenter<ZoneScrollView, Object>> baseMembersInjector;

  private final Provider<Activity> activityProvider;

  public ZoneProfilePresenter_MembersInjector(
      MembersInjector<BasePresenter<ZoneScrollView, Object>> baseMembersInjector,
      Provider<Activity> activityProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored as
    // is.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(ZoneProfilePresenter instance) {
    // A null instance fails fast, before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // Direct field assignment requires activity to be visible from this package.
    instance.activity = activityProvider.get();
  }

  public static MembersInjector<ZoneProfilePresenter> create(
      MembersInjector<BasePresenter<ZoneScrollView, Object>> baseMembersInjector,
      Provider<Activity> activityProvider) {
    return new ZoneProfilePresenter_MembersInjector(baseMembersInjector, activityProvider);
  }
}
