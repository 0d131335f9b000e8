/*
 * Builds SettingPresenter instances. Each get call makes a new presenter through the no-argument
 * constructor and runs the given MembersInjector on it before returning it, so callers receive a
 * presenter whose injected fields are already set.
 */
package com.privetix.xifenapp.show.presentation;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
    private final MembersInjector<SettingPresenter> membersInjector;

    @Override
    public SettingPresenter get() {
        return newInstance();
    }

    public SettingPresenter_Factory(MembersInjector<SettingPresenter> membersInjector) {
        // The null check is an assert, so it only takes effect when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public SettingPresenter newInstance() {
        SettingPresenter result = new SettingPresenter();
        this.membersInjector.injectMembers(result);
        return result;
    }

    public static Factory<SettingPresenter> create(MembersInjector<SettingPresenter> membersInjector) {
        return new SettingPresenter_Factory(membersInjector);
    }
}
