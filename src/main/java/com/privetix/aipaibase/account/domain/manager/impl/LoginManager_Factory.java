/*
 * Builds LoginManager instances. Every get calls the no-arg constructor, then lets the members
 * injector set the account service and storage fields before returning. Nothing is cached here, so
 * each call yields a fresh object.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

public final class LoginManager_Factory implements dagger.internal.Factory<LoginManager> {
  private final dagger.MembersInjector<LoginManager> membersInjector;

  public LoginManager_Factory(dagger.MembersInjector<LoginManager> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LoginManager get() {
    return createInstance();
  }
  
  public LoginManager createInstance() {
    LoginManager instance = new LoginManager();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<LoginManager> create(dagger.MembersInjector<LoginManager> membersInjector) {
    return new LoginManager_Factory(membersInjector);
  }

}
