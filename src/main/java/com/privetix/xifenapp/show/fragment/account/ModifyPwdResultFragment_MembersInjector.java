/*
 * Prepares a ModifyPwdResultFragment by running the base injector for inherited members and then
 * setting the presenter from its provider. Both collaborators are fixed at construction and serve
 * every instance this injector receives.
 */
package com.privetix.xifenapp.show.fragment.account;

import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.show.presentation.account.PlaceholderPresenter;
import com.privetix.xifenapp.show.view.BaseView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPwdResultFragment_MembersInjector implements MembersInjector<ModifyPwdResultFragment> {
  private final MembersInjector< BaseFragment<BaseView, Object>> baseInjector;

  private final Provider<PlaceholderPresenter> presenterProvider;

  public ModifyPwdResultFragment_MembersInjector(
      MembersInjector< BaseFragment<BaseView, Object>> baseInjector,
      Provider<PlaceholderPresenter> presenterProvider) {
    // The asserts only check for null when assertions are enabled, so a null collaborator may
    // otherwise be stored unnoticed until injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ModifyPwdResultFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the subclass presenter, keeping base setup ahead of
    // subclass setup.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ModifyPwdResultFragment> create(
      MembersInjector< BaseFragment<BaseView, Object>> baseInjector,
      Provider<PlaceholderPresenter> presenterProvider) {
    return new ModifyPwdResultFragment_MembersInjector(baseInjector, presenterProvider);
  }
}
