/*
 * Injects a VideoHistoryFragment in two steps. The BaseFragment injector for ZoneVideoHistoryView
 * with Object arguments handles the inherited members, then presenter receives a
 * PlayHistoryPresenter from its provider. The static create factory and the public constructor
 * build the same object.
 */
package com.privetix.xifenapp.show.fragment.zone;

import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.show.presentation.nickname.PlayHistoryPresenter;
import com.privetix.xifenapp.show.view.zone.ZoneVideoHistoryView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoHistoryFragmentMembersInjector implements MembersInjector<VideoHistoryFragment> {
  private final MembersInjector<BaseFragment<ZoneVideoHistoryView, Object>> parentInjector;

  private final Provider<PlayHistoryPresenter> presenterProvider;

  public VideoHistoryFragmentMembersInjector(
      MembersInjector<BaseFragment<ZoneVideoHistoryView, Object>> parentInjector,
      Provider<PlayHistoryPresenter> presenterProvider) {
    // These checks run only when assertions are enabled; with them off, a null argument is
    // accepted here.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VideoHistoryFragment instance) {
    // A null target is rejected before either the injector or the provider is touched, so no
    // provider call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<VideoHistoryFragment> create(
      MembersInjector<BaseFragment<ZoneVideoHistoryView, Object>> parentInjector,
      Provider<PlayHistoryPresenter> presenterProvider) {
    return new VideoHistoryFragmentMembersInjector(parentInjector, presenterProvider);
  }
}
