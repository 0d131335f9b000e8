/*
 * Dagger members injector for UserZonePresenter: injectMembers delegates to injectFields, which
 * first lets the BasePresenter injector fill the inherited fields and then sets the activity and
 * the UserSessionManager. Both are needed before present runs, since loadUserZone reads the
 * session token and the click handlers use the activity. UserZonePresenterFactory calls this right
 * after constructing each presenter.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import android.app.Activity;
import android.os.Bundle;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.xifenapp.show.view.zone.ZoneHeaderView;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UserZonePresenterMembersInjector implements MembersInjector<UserZonePresenter> {
    private final MembersInjector<BasePresenter<ZoneHeaderView, Bundle>> membersInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<UserSessionManager> accountManagerProvider;

    public UserZonePresenterMembersInjector(MembersInjector<BasePresenter<ZoneHeaderView, Bundle>> membersInjector, Provider<Activity> activityProvider, Provider<UserSessionManager> accountManagerProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert accountManagerProvider != null;
        this.accountManagerProvider = accountManagerProvider;
    }

    @Override
    public void injectMembers(UserZonePresenter instance) {
        injectFields(instance);
    }

    public void injectFields(UserZonePresenter instance) {
        // Fails fast with a NullPointerException instead of passing null on to the base injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited members are injected before the subclass fields, so the base part is complete
        // before activity and accountManager are set.
        membersInjector.injectMembers(instance);
        // Each provider is asked again on every injection, so every presenter gets what the
        // providers supply at that moment.
        instance.activity = activityProvider.get();
        instance.accountManager = accountManagerProvider.get();
    }

    public static MembersInjector<UserZonePresenter> create(MembersInjector<BasePresenter<ZoneHeaderView, Bundle>> membersInjector, Provider<Activity> activityProvider, Provider<UserSessionManager> accountManagerProvider) {
        return new UserZonePresenterMembersInjector(membersInjector, activityProvider, accountManagerProvider);
    }
}
