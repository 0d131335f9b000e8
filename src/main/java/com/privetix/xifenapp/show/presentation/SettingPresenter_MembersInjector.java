/*
 * Fills a SettingPresenter's injected fields. The base-class injector runs first for the
 * BasePresenter part, and then activity and updateManager are taken from their providers. Each
 * injectMembers call asks the providers again, so whether presenters share an Activity or
 * UpdateManager depends on how those providers are scoped. A null presenter raises
 * NullPointerException before any provider is touched.
 */
package com.privetix.xifenapp.show.presentation;

import android.app.Activity;

import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.universaltemplate.show.view.ISettingFragmentView;
import com.privetix.xifenapp.domain.manager.impl.UpdateManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SettingPresenter_MembersInjector implements MembersInjector<SettingPresenter> {
    private final MembersInjector<BasePresenter<ISettingFragmentView, Object>> superMembersInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<UpdateManager> versionManagerProvider;

    public SettingPresenter_MembersInjector(
        MembersInjector<BasePresenter<ISettingFragmentView, Object>> superMembersInjector,
        Provider<Activity> activityProvider, Provider<UpdateManager> versionManagerProvider) {
        // Each dependency is checked with assert, which only takes effect when assertions are
        // enabled.
        assert superMembersInjector != null;
        this.superMembersInjector = superMembersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert versionManagerProvider != null;
        this.versionManagerProvider = versionManagerProvider;
    }

    @Override
    public void injectMembers(SettingPresenter settingPresenter) {
        if (settingPresenter == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        this.superMembersInjector.injectMembers(settingPresenter);
        settingPresenter.activity = this.activityProvider.get();
        // versionManagerProvider is the source of the updateManager field despite the different
        // name.
        settingPresenter.updateManager = this.versionManagerProvider.get();
    }

    public static MembersInjector<SettingPresenter> create(
        MembersInjector<BasePresenter<ISettingFragmentView, Object>> superMembersInjector,
        Provider<Activity> activityProvider, Provider<UpdateManager> versionManagerProvider) {
        return new SettingPresenter_MembersInjector(superMembersInjector, activityProvider, versionManagerProvider);
    }
}
