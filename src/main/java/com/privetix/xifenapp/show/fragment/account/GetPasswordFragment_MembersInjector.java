/*
 * Injects a GetPasswordFragment by running the base injector for inherited fields and then
 * assigning the presenter obtained from the provider. The base injector and the provider are
 * captured once and reused for each instance passed in.
 */
package com.privetix.xifenapp.show.fragment.account;

import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.show.presentation.account.ResetPasswordPresenter;
import com.privetix.xifenapp.show.view.RegisterView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetPasswordFragment_MembersInjector implements MembersInjector<GetPasswordFragment> {
  private final MembersInjector< BaseFragment<RegisterView, Object>> baseInjector;

  private final Provider<ResetPasswordPresenter> presenterProvider;

  public GetPasswordFragment_MembersInjector(
      MembersInjector< BaseFragment<RegisterView, Object>> baseInjector,
      Provider<ResetPasswordPresenter> presenterProvider) {
    // Assert statements run only with assertions enabled, so on a normal run these checks may not
    // fire and a null is simply stored.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GetPasswordFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before the presenter field, so the subclass step runs on an
    // already prepared base.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<GetPasswordFragment> create(
      MembersInjector< BaseFragment<RegisterView, Object>> baseInjector,
      Provider<ResetPasswordPresenter> presenterProvider) {
    return new GetPasswordFragment_MembersInjector(baseInjector, presenterProvider);
  }
}
