/*
 * Injects a RegisterFragment: the base injector first fills the inherited base-fragment members,
 * then the presenter is taken from its provider. Both collaborators are kept from construction and
 * reused for every instance injected.
 */
package com.privetix.xifenapp.show.fragment.account;

import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.show.presentation.account.RegisterPresenter;
import com.privetix.xifenapp.show.view.CodeInputView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final MembersInjector< BaseFragment<CodeInputView, Object>> baseInjector;

  private final Provider<RegisterPresenter> presenterProvider;

  public RegisterFragment_MembersInjector(
      MembersInjector< BaseFragment<CodeInputView, Object>> baseInjector,
      Provider<RegisterPresenter> presenterProvider) {
    // These null checks run only when assertions are enabled; otherwise a null is kept and fails
    // later, inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base injection happens first so the inherited state is ready before the presenter field is
    // set.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RegisterFragment> create(
      MembersInjector< BaseFragment<CodeInputView, Object>> baseInjector,
      Provider<RegisterPresenter> presenterProvider) {
    return new RegisterFragment_MembersInjector(baseInjector, presenterProvider);
  }
}
