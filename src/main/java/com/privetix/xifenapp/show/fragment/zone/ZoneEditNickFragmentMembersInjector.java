/*
 * Injects a ZoneEditNickFragment. The parent MembersInjector for BaseFragment of ZoneEditView and
 * Bundle fills the inherited members, then presenter is set from a NicknamePresenter provider.
 * create and the constructor both just store these two collaborators.
 */
package com.privetix.xifenapp.show.fragment.zone;

import android.os.Bundle;

import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.show.presentation.nickname.NicknamePresenter;
import com.privetix.xifenapp.show.view.zone.ZoneEditView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZoneEditNickFragmentMembersInjector implements MembersInjector<ZoneEditNickFragment> {
  private final MembersInjector<BaseFragment<ZoneEditView, Bundle>> parentInjector;

  private final Provider<NicknamePresenter> presenterProvider;

  public ZoneEditNickFragmentMembersInjector(
      MembersInjector<BaseFragment<ZoneEditView, Bundle>> parentInjector,
      Provider<NicknamePresenter> presenterProvider) {
    // These checks apply only with assertions enabled, so otherwise nulls can reach the fields.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ZoneEditNickFragment instance) {
    // This throws before any injection work, so a null target leaves the providers untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ZoneEditNickFragment> create(
      MembersInjector<BaseFragment<ZoneEditView, Bundle>> parentInjector,
      Provider<NicknamePresenter> presenterProvider) {
    return new ZoneEditNickFragmentMembersInjector(parentInjector, presenterProvider);
  }
}
