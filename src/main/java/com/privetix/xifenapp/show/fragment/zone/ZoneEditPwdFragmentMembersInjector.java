/*
 * Completes injection for ZoneEditPwdFragment by first delegating to the BaseFragment injector for
 * ZoneSettingView and Bundle, then setting presenter from a PasswordPresenter provider. The public
 * constructor and the static create hold the same two collaborators for repeated use.
 */
package com.privetix.xifenapp.show.fragment.zone;

import android.os.Bundle;

import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.show.presentation.nickname.PasswordPresenter;
import com.privetix.xifenapp.show.view.zone.ZoneSettingView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZoneEditPwdFragmentMembersInjector implements MembersInjector<ZoneEditPwdFragment> {
  private final MembersInjector<BaseFragment<ZoneSettingView, Bundle>> parentInjector;

  private final Provider<PasswordPresenter> presenterProvider;

  public ZoneEditPwdFragmentMembersInjector(
      MembersInjector<BaseFragment<ZoneSettingView, Bundle>> parentInjector,
      Provider<PasswordPresenter> presenterProvider) {
    // These checks are active only with assertions enabled; otherwise a null collaborator fails at
    // injection time.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ZoneEditPwdFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set first, then the subclass field, with one provider call per
    // injected fragment.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ZoneEditPwdFragment> create(
      MembersInjector<BaseFragment<ZoneSettingView, Bundle>> parentInjector,
      Provider<PasswordPresenter> presenterProvider) {
    return new ZoneEditPwdFragmentMembersInjector(parentInjector, presenterProvider);
  }
}
