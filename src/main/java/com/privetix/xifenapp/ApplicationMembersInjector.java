/*
 * Dagger members injector for XifenApplication. After rejecting a null instance, it runs the
 * supertype injector, then takes one value each from the session manager, navigator and JS
 * interaction providers and assigns the matching fields. These are the fields
 * XifenApplication.onCreate uses right after injection, calling init, setFragmentActivityClass and
 * register on them.
 */
package com.privetix.xifenapp;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.xifenapp.singlePart.JsInteraction.JsInteractionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills in the inherited members first, then the session manager, navigator and JS interaction
 * fields of the application.
 */
public final class ApplicationMembersInjector implements MembersInjector<XifenApplication> {
  /**
   * Takes the exact XifenApplication type rather than a supertype wildcard.
   */
  private final MembersInjector<XifenApplication> supertypeInjector;
  private final Provider<UserSessionManager> userSessionManagerProvider;
  private final Provider<IUTNavigator> navigatorProvider;
  private final Provider<JsInteractionManager> jsInteractionProvider;

  public ApplicationMembersInjector(
      MembersInjector<XifenApplication> supertypeInjector,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<IUTNavigator> navigatorProvider,
      Provider<JsInteractionManager> jsInteractionProvider) {
    // Each assert checks only when JVM assertions are enabled; otherwise a null provider fails
    // later with a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userSessionManagerProvider != null;
    this.userSessionManagerProvider = userSessionManagerProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert jsInteractionProvider != null;
    this.jsInteractionProvider = jsInteractionProvider;
  }

  @Override
  public void injectMembers(XifenApplication instance) {
    // Null is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the subclass's own fields.
    supertypeInjector.injectMembers(instance);
    instance.userSessionManager = userSessionManagerProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.jsInteraction = jsInteractionProvider.get();
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<XifenApplication> create(
      MembersInjector<XifenApplication> supertypeInjector,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<IUTNavigator> navigatorProvider,
      Provider<JsInteractionManager> jsInteractionProvider) {
    return new ApplicationMembersInjector(supertypeInjector, userSessionManagerProvider, navigatorProvider,
        jsInteractionProvider);
  }
}
