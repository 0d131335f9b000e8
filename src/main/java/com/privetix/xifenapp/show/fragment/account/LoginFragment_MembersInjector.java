/*
 * Injects a LoginFragment in a fixed order: inherited base-fragment members through the base
 * injector, then the presenter, then the navigator, each from its own provider. The base injector
 * and both providers are stored at construction and reused for every fragment injected.
 */
package com.privetix.xifenapp.show.fragment.account;

import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.show.presentation.account.LoginPresenter;
import com.privetix.xifenapp.show.view.PhoneInputView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final MembersInjector< BaseFragment<PhoneInputView, Object>> baseInjector;

  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<IUTNavigator> navigatorProvider;

  public LoginFragment_MembersInjector(
      MembersInjector< BaseFragment<PhoneInputView, Object>> baseInjector,
      Provider<LoginPresenter> presenterProvider,
      Provider<IUTNavigator> navigatorProvider) {
    // Each null check here is an assert, active only when assertions are enabled; with them off, a
    // missing collaborator surfaces only as an exception during injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // A null target fails immediately with a descriptive exception, before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first so that inherited members exist before the presenter and
    // navigator fields are filled.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    // The navigator comes from its own provider and is looked up anew on each injection,
    // independent of the presenter.
    instance.navigator = navigatorProvider.get();
  }

  public static MembersInjector<LoginFragment> create(
      MembersInjector< BaseFragment<PhoneInputView, Object>> baseInjector,
      Provider<LoginPresenter> presenterProvider,
      Provider<IUTNavigator> navigatorProvider) {
    return new LoginFragment_MembersInjector(baseInjector, presenterProvider, navigatorProvider);
  }
}
