/*
 * Fills the injectable fields of a MyZoneFragment in two steps. The BaseFragment injector runs
 * first for the inherited members, then presenter is set from the supplied UserZonePresenter
 * provider. create is the factory entry, and the constructor only stores these two collaborators.
 */
package com.privetix.xifenapp.show.fragment.zone;

import android.os.Bundle;

import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.show.presentation.nickname.UserZonePresenter;
import com.privetix.xifenapp.show.view.zone.ZoneHeaderView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyZoneFragmentMembersInjector implements MembersInjector<MyZoneFragment> {
  private final MembersInjector<BaseFragment<ZoneHeaderView, Bundle>> parentInjector;

  private final Provider<UserZonePresenter> presenterProvider;

  public MyZoneFragmentMembersInjector(
      MembersInjector<BaseFragment<ZoneHeaderView, Bundle>> parentInjector,
      Provider<UserZonePresenter> presenterProvider) {
    // These asserts take effect only when Java assertions are enabled; otherwise a null
    // collaborator is stored here and fails later, at injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MyZoneFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // This runs after the parent injector, so the inherited fields are already set; the provider
    // is asked once per injection call.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MyZoneFragment> create(
      MembersInjector<BaseFragment<ZoneHeaderView, Bundle>> parentInjector,
      Provider<UserZonePresenter> presenterProvider) {
    return new MyZoneFragmentMembersInjector(parentInjector, presenterProvider);
  }
}
