/*
 * Fills the injectable fields of a BindPhoneFragment: first the inherited base-fragment members
 * through the base injector, then the presenter field from its provider. Both collaborators are
 * set once in the constructor and reused for every instance injected.
 */
package com.privetix.xifenapp.show.fragment.account;

import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.show.presentation.account.PhoneBindPresenter;
import com.privetix.xifenapp.show.view.CaptchaView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneFragment_MembersInjector implements MembersInjector<BindPhoneFragment> {
  private final MembersInjector< BaseFragment<CaptchaView, Object>> baseInjector;

  private final Provider<PhoneBindPresenter> presenterProvider;

  public BindPhoneFragment_MembersInjector(
      MembersInjector< BaseFragment<CaptchaView, Object>> baseInjector,
      Provider<PhoneBindPresenter> presenterProvider) {
    // These null checks are assert statements, so they run only when assertions are enabled;
    // otherwise a null argument is stored and only fails once injectMembers uses it.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BindPhoneFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go first so the inherited fields are in place before the subclass field is
    // assigned.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BindPhoneFragment> create(
      MembersInjector< BaseFragment<CaptchaView, Object>> baseInjector,
      Provider<PhoneBindPresenter> presenterProvider) {
    return new BindPhoneFragment_MembersInjector(baseInjector, presenterProvider);
  }
}
