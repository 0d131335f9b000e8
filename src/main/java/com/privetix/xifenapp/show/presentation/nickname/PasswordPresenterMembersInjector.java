/*
 * Dagger members injector for PasswordPresenter: injectMembers delegates to injectFields, which
 * first lets the BasePresenter injector fill the inherited fields and then sets the activity field
 * that onForgotClick and showDialog use. PasswordPresenterFactory calls it right after
 * constructing each presenter, so this order decides what is available once get() returns.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import android.app.Activity;
import android.os.Bundle;

import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.xifenapp.show.view.zone.ZoneSettingView;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PasswordPresenterMembersInjector implements MembersInjector<PasswordPresenter> {
    private final MembersInjector<BasePresenter<ZoneSettingView, Bundle>> membersInjector;
    private final Provider<Activity> activityProvider;

    public PasswordPresenterMembersInjector(MembersInjector<BasePresenter<ZoneSettingView, Bundle>> membersInjector, Provider<Activity> activityProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public void injectMembers(PasswordPresenter instance) {
        injectFields(instance);
    }

    public void injectFields(PasswordPresenter instance) {
        // Fails fast with a NullPointerException instead of passing null on to the base injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited members are injected before the subclass field, so the base part is complete
        // before activity is set.
        membersInjector.injectMembers(instance);
        // The provider is asked again on every injection, so each presenter gets whatever Activity
        // the provider supplies at that moment.
        instance.activity = activityProvider.get();
    }

    public static MembersInjector<PasswordPresenter> create(MembersInjector<BasePresenter<ZoneSettingView, Bundle>> membersInjector, Provider<Activity> activityProvider) {
        return new PasswordPresenterMembersInjector(membersInjector, activityProvider);
    }
}
