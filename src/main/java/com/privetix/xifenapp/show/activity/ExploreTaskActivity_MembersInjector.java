/*
 * Fills the injectable fields of an ExploreTaskActivity. injectMembers first lets the parent
 * injector fill the XifenPresenterActivity<ListContainerView> fields, then assigns presenter from
 * the ExploreTaskPresenter provider, asking it again on every call. A null activity is rejected
 * with NullPointerException before any injection. The constructor's null asserts run only with
 * Java assertions enabled. create builds an injector from the same two arguments.
 */
package com.privetix.xifenapp.show.activity;

import com.privetix.xifenapp.show.activity.base.XifenPresenterActivity;
import com.privetix.xifenapp.show.presentation.wall.ExploreTaskPresenter;
import com.privetix.xifenapp.show.view.list.ListContainerView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreTaskActivity_MembersInjector implements MembersInjector<ExploreTaskActivity> {
  private final MembersInjector<XifenPresenterActivity<ListContainerView>> parentInjector;
  private final Provider<ExploreTaskPresenter> presenterProvider;

  public ExploreTaskActivity_MembersInjector(
      MembersInjector<XifenPresenterActivity<ListContainerView>> parentInjector,
      Provider<ExploreTaskPresenter> presenterProvider) {  
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ExploreTaskActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields go in first, so by the time presenter is assigned the base-class fields are
    // already injected.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ExploreTaskActivity> create(
      MembersInjector<XifenPresenterActivity<ListContainerView>> parentInjector,
      Provider<ExploreTaskPresenter> presenterProvider) {  
      return new ExploreTaskActivity_MembersInjector(parentInjector, presenterProvider);
  }
}
