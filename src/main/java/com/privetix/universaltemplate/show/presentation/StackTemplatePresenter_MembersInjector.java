/*
 * Dagger members injector for StackTemplatePresenter. It first hands the instance to the injector
 * for the superclass, then assigns the Activity and the user session manager from their providers.
 * StackTemplatePresenter_Factory calls it right after constructing the presenter.
 */
package com.privetix.universaltemplate.show.presentation;

import android.app.Activity;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter's injected fields, superclass fields first, then the Activity and the user
 * session manager.
 */
public final class StackTemplatePresenter_MembersInjector implements MembersInjector<StackTemplatePresenter> {
  /**
   * Fills fields declared in superclasses, and runs before this class's own assignments.
   */
  private final MembersInjector<? super StackTemplatePresenter> supertypeInjector;
  private final Provider<Activity> activityProvider;
  private final Provider<UserSessionManager> accountManagerProvider;

  public StackTemplatePresenter_MembersInjector(MembersInjector<? super StackTemplatePresenter> supertypeInjector,
      Provider<Activity> activityProvider, Provider<UserSessionManager> accountManagerProvider) {
    // These asserts check only when JVM assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(StackTemplatePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set first, before the presenter's own fields.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again; whether that yields a shared or a new object is up
    // to the provider's binding.
    instance.activity = activityProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }

  public static MembersInjector<StackTemplatePresenter> create(MembersInjector<? super StackTemplatePresenter> supertypeInjector,
      Provider<Activity> activityProvider, Provider<UserSessionManager> accountManagerProvider) {
    return new StackTemplatePresenter_MembersInjector(supertypeInjector, activityProvider, accountManagerProvider);
  }
}
