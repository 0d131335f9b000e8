/*
 * Dagger members injector for NicknamePresenter: injectMembers delegates to injectFields, which
 * first lets the BasePresenter injector fill the inherited fields and then sets the presenter's
 * own activity field from the provider. NicknamePresenterFactory calls it right after constructing
 * each presenter, so this order decides what is available once get() returns.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import android.app.Activity;
import android.os.Bundle;

import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.xifenapp.show.view.zone.ZoneEditView;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NicknamePresenterMembersInjector implements MembersInjector<NicknamePresenter> {
    private final MembersInjector<BasePresenter<ZoneEditView, Bundle>> membersInjector;
    private final Provider<Activity> activityProvider;

    public NicknamePresenterMembersInjector(MembersInjector<BasePresenter<ZoneEditView, Bundle>> membersInjector, Provider<Activity> activityProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public void injectMembers(NicknamePresenter instance) {
        injectFields(instance);
    }

    public void injectFields(NicknamePresenter instance) {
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

    public static MembersInjector<NicknamePresenter> create(MembersInjector<BasePresenter<ZoneEditView, Bundle>> membersInjector, Provider<Activity> activityProvider) {
        return new NicknamePresenterMembersInjector(membersInjector, activityProvider);
    }
}
