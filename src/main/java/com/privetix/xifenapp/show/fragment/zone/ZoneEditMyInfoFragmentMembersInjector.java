/*
 * Supplies a ZoneEditMyInfoFragment with its dependencies. Inherited BaseFragment fields come
 * through the parent injector, then presenter comes from a ZoneProfilePresenter provider and
 * accountManager from a UserSessionManager provider. The three collaborators are fixed at
 * construction and reused for every injection call, and create simply calls the constructor.
 */
package com.privetix.xifenapp.show.fragment.zone;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.show.presentation.nickname.ZoneProfilePresenter;
import com.privetix.xifenapp.show.view.zone.ZoneScrollView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZoneEditMyInfoFragmentMembersInjector implements MembersInjector<ZoneEditMyInfoFragment> {
  private final MembersInjector<BaseFragment<ZoneScrollView, Object>> parentInjector;

  private final Provider<ZoneProfilePresenter> presenterProvider;

  private final Provider<UserSessionManager> accountManagerProvider;

  public ZoneEditMyInfoFragmentMembersInjector(
      MembersInjector<BaseFragment<ZoneScrollView, Object>> parentInjector,
      Provider<ZoneProfilePresenter> presenterProvider,
      Provider<UserSessionManager> accountManagerProvider) {
    // Assertions guard each argument only when they are enabled at run time; otherwise a null
    // provider passes silently until injectMembers uses it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(ZoneEditMyInfoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set before the two subclass fields, and each provider's get is called
    // once per injection.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }

  public static MembersInjector<ZoneEditMyInfoFragment> create(
      MembersInjector<BaseFragment<ZoneScrollView, Object>> parentInjector,
      Provider<ZoneProfilePresenter> presenterProvider,
      Provider<UserSessionManager> accountManagerProvider) {
    return new ZoneEditMyInfoFragmentMembersInjector(parentInjector, presenterProvider, accountManagerProvider);
  }
}
