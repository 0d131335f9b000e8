/*
 * Fills the injectable fields of a CreditsWallActivity. injectMembers first lets the parent
 * injector fill the XifenPresenterActivity fields, then assigns presenter from its Provider. A
 * null activity is rejected with NullPointerException before anything is injected. The
 * constructor's null asserts only fire when Java assertions are enabled. create is a static
 * factory taking the same two arguments.
 */
package com.privetix.xifenapp.show.activity;

import com.privetix.xifenapp.show.activity.base.XifenPresenterActivity;
import com.privetix.xifenapp.show.presentation.wall.WallPresenter;
import com.privetix.xifenapp.show.view.credits.CreditsBaseView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditsWallActivity_MembersInjector implements MembersInjector<CreditsWallActivity> {
  private final MembersInjector<XifenPresenterActivity<CreditsBaseView>> parentInjector;
  private final Provider<WallPresenter> presenterProvider;

  public CreditsWallActivity_MembersInjector(
      MembersInjector<XifenPresenterActivity<CreditsBaseView>> parentInjector,
      Provider<WallPresenter> presenterProvider) {  
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CreditsWallActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // The provider is asked again on every call; whether that yields a shared or a new
    // WallPresenter depends on the provider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CreditsWallActivity> create(
      MembersInjector<XifenPresenterActivity<CreditsBaseView>> parentInjector,
      Provider<WallPresenter> presenterProvider) {  
      return new CreditsWallActivity_MembersInjector(parentInjector, presenterProvider);
  }
}
