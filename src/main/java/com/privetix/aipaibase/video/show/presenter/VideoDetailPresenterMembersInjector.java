/*
 * Fills the presenter's two @Inject fields from providers. The fields are package-private, so this
 * class in the same package can set them directly. Each call asks the providers again instead of
 * caching their results.
 */
package com.privetix.aipaibase.video.show.presenter;

import android.app.Activity;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VideoDetailPresenterMembersInjector implements MembersInjector<VideoDetailPresenter> {
  private final Provider<UserSessionManager> accountManagerProvider;

  private final Provider<Activity> activityProvider;

  public VideoDetailPresenterMembersInjector(
      Provider<UserSessionManager> accountManagerProvider, Provider<Activity> activityProvider) {
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(VideoDetailPresenter instance) {
    // A null instance fails fast with an explicit message before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields are set after construction, so they are still null while the presenter's
    // constructor runs.
    instance.accountManager = accountManagerProvider.get();
    instance.activity = activityProvider.get();
  }

  public static MembersInjector<VideoDetailPresenter> create(
      Provider<UserSessionManager> accountManagerProvider, Provider<Activity> activityProvider) {
    return new VideoDetailPresenterMembersInjector(accountManagerProvider, activityProvider);
  }
}
